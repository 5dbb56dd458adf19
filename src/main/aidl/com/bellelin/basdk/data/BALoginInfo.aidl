package com.bellelin.basdk.data;

parcelable BALoginInfo;
