package com.ralsatra.api_client;

public final class R {
    private R() {}

    public static final class raw {
        public static int ralsatra = 0x7f130003;
        public static int ralsatra_new = 0x7f130007;

        private raw() {}
    }
    public static final class string {
        public static int domain = 0x7f1400ce;

        private string() {}
    }
    public static final class xml {
        public static int network_config = 0x7f170008;

        private xml() {}
    }
}
