package com.bellelin.basdk.data;

parcelable BANormalMsg;
