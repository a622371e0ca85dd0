// Stand-in for the template engine's style config: the style name and the template of the phone binding page.
package com.tuya.smart.mistbase.bean;

public class MistConfigBean {
    public String styleName;
    public Template phoneBind;

    public static class Template {
        public String name;

        public String getName() { return name; }
    }

    public String getStyleName() { return styleName; }
    public Template getPhoneBind() { return phoneBind; }
}
