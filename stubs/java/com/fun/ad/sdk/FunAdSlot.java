/* Stand-in for the ad service SDK: the slot a load asks for. */
package com.fun.ad.sdk;

public class FunAdSlot {
    final String sid;

    private FunAdSlot(String sid) {
        this.sid = sid;
    }

    public static class Builder {
        private String sid;

        public Builder setSid(String sid) {
            this.sid = sid;
            return this;
        }

        public FunAdSlot build() {
            return new FunAdSlot(sid);
        }
    }
}
