// Stand-in for the UI kit's page of a paged dialog.
package com.tuya.smart.uispecs.component.dialog.bean;

public class ContentViewPagerBean {
}
