package com.bellelin.basdk.data;

parcelable BAGroupCreator;
