package com.google.gwt.widgetideas.graphics.client;

import com.google.gwt.dom.client.Element;

/**
 * Factory interface for the library to produce gradients. Individual concrete
 * implementations are for specific renderers, for example, canvas or VML.
 * 
 */
public interface GradientFactory {

  /**
   * Delegates the creation of a linear gradient to the factory. Implementations
   * of this method will need to use the <code>Element</code> parameter
   * <code>gradientOwner</code> to point to the element to associate the
   * gradient with. In the case where a canvas is acting as the gradient owner,
   * it's <code>getElement()</code> method should be used to create the
   * associated gradient.
   * 
   * @param x0 The x coordinate of the start point of the gradient.
   * @param y0 The y coordinate of the start point of the gradient.
   * @param x1 The x coordinate of the end point of the gradient.
   * @param y1 The y coordinate of the end point of the gradient.
   * @param gradientOwner The element associated with the gradient.
   * @return A CanvasGradient which represents the gradient that was created by
   *         the factory.
   */
  CanvasGradient createLinearGradient(double x0, double y0, double x1,
      double y1, Element gradientOwner);

  /**
   * Delegates the creation of a radial gradient to the factory. Implementations
   * of this method will need to use the <code>Element</code> parameter
   * <code>gradientOwner</code> to point to the element to associate the
   * gradient with. In the case where a canvas is acting as the gradient owner,
   * it's <code>getElement()</code> method should be used as well as its
   * native coordinate system.
   * 
   * @param x0 The x coordinate of the start circle of the gradient.
   * @param y0 The y coordinate of the start circle of the gradient.
   * @param r0 The radius of the start circle of the gradient.
   * @param x1 The x coordinate of the end circle of the gradient.
   * @param y1 The y coordinate of the end circle of the gradient.
   * @param r1 The radius of the end circle of the gradient.
   * @param gradientOwner The element associated with the gradient.
   * @return The newly created gradient.
   */
  CanvasGradient createRadialGradient(double x0, double y0, double r0,
      double x1, double y1, double r1, Element gradientOwner);
}
