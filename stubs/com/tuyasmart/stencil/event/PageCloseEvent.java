// Stand-in for the app framework's bus contract of pages that close on a PageCloseEventModel.
package com.tuyasmart.stencil.event;

import unnamed.PageCloseEventModel;

public interface PageCloseEvent {
    void onEvent(PageCloseEventModel event);
}
