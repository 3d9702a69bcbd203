/*
 * Declares a staff frame fragment subclass that adds nothing of its own.
 */
package com.syvero.toon.business.frame.view.frame;

public class BJFrameStaffFragment extends FrameStaffFragment {
  
}
