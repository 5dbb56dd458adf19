package com.bellelin.basdk.data;

parcelable BAUser;
