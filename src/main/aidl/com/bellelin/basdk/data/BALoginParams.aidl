package com.bellelin.basdk.data;

parcelable BALoginParams;
