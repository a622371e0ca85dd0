package com.tuya.smart.group.api;

import unnamed.BaseService;

/**
 * Abstract base that joins BaseService with the homepage change callback. Subclasses must
 * implement onHomepageChanged.
 */
public abstract class AbsHomepageService extends BaseService implements HomepageServiceListener {
}
