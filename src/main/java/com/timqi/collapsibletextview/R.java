package com.timqi.collapsibletextview;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int collapsedLines = 2130968796;
        public static final int collapsedText = 2130968797;
        public static final int expandedText = 2130968939;
        public static final int suffixColor = 2130969443;
        public static final int suffixTrigger = 2130969447;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] CollapsibleTextView = {
                R.attr.collapsedLines, R.attr.collapsedText,
                R.attr.expandedText, R.attr.suffixColor,
                R.attr.suffixTrigger};

        public static final int CollapsibleTextView_collapsedLines = 0;
        public static final int CollapsibleTextView_collapsedText = 1;
        public static final int CollapsibleTextView_expandedText = 2;
        public static final int CollapsibleTextView_suffixColor = 3;
        public static final int CollapsibleTextView_suffixTrigger = 4;
    }
}
