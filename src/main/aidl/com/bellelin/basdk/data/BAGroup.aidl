package com.bellelin.basdk.data;

parcelable BAGroup;
