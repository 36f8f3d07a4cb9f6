/*
 * Dialog settings fixed at build time. Builder's cancelable starts false, so a config built
 * without isCancelable cannot be cancelled by the user.
 */
package com.hjq.ui.widget.loadingdialog.config;

/**
 * How the progress dialog behaves.
 */
public class MDialogConfig {
    public final boolean cancelable;

    private MDialogConfig(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public static class Builder {
        private boolean cancelable;

        public Builder isCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public MDialogConfig build() {
            return new MDialogConfig(cancelable);
        }
    }
}
