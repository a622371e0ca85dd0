/*
 * Abstract micro service base whose subclasses must implement onHomepageChanged.
 */
package com.tuya.smart.group.api;

import unnamed.BaseMicroService;

public abstract class AbsHomepageService extends BaseMicroService implements HomepageServiceListener {
}
