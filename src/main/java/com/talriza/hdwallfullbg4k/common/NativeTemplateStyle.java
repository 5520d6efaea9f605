package com.talriza.hdwallfullbg4k.common;

/**
 * Style for TemplateView. Only the default style is used, so it carries no settings.
 */
public class NativeTemplateStyle {

    public static class Builder {
        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
