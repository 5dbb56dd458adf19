package com.bellelin.basdk.data;

parcelable BAFriendMsg;
