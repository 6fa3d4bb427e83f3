package com.novell.gw.jclient.application.controls.itemview.imageviewer;

import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;

/**
 * The label in the viewer's scroll pane that holds the image icon. It is no Scrollable, so the
 * viewport stretches it over a small image, which keeps that image centred.
 */
class ImageViewLabel extends OrientableLabel {
}
