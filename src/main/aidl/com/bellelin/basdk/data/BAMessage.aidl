package com.bellelin.basdk.data;

parcelable BAMessage;
