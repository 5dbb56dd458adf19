package com.bellelin.basdk.data;

parcelable BAAVCmd;
