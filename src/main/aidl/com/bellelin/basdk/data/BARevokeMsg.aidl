package com.bellelin.basdk.data;

parcelable BARevokeMsg;
