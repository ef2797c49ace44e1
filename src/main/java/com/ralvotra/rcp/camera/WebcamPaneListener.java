/*
 * Declares the callbacks for webcam creation, resolution changes, selection of captured bytes and
 * cancellation.
 */
package com.ralvotra.rcp.camera;

import com.github.sarxos.webcam.Webcam;

import java.awt.Dimension;

interface WebcamPaneListener {
    void oncreate( Webcam webcam );
    void onchangeResolution(Dimension value);
    void onselect( byte[] bytes );
    void oncancel();
}
