package com.telviren.innovation.ai.cv;

public final class R {
    public static final class id {
        public static final int text = com.telviren.si.bio_sdk.R.id.text;
    }
}
