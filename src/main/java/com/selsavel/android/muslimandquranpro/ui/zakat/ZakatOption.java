/*
 * Immutable pairing of a key with its display label for one zakat option.
 */
package com.selsavel.android.muslimandquranpro.ui.zakat;

public final class ZakatOption {
        public final String key;
        public final String label;

        public ZakatOption(String key, String label) {
            this.key = key;
            this.label = label;
        }
    }
