package com.bellelin.basdk.data;

parcelable BACollect;
