/*
 * Builds small image-plus-text HTML fragments as SafeHtml. Each public method injects the shared
 * stylesheet, turns the ImageResource into SafeHtml through AbstractImagePrototype, and fills one
 * of the GWT-generated templates along with a CSS class name. The vertical layout stacks image and
 * text in divs. The two horizontal layouts place them side by side in spans, in either order.
 */
package com.landetia.wx.webcomp.widgets;

import com.google.gwt.core.client.GWT;
import com.google.gwt.resources.client.ImageResource;
import com.google.gwt.safehtml.client.SafeHtmlTemplates;
import com.google.gwt.safehtml.shared.SafeHtml;
import com.google.gwt.user.client.ui.AbstractImagePrototype;

/**
 * Utility methods to generate custom widget contents.
 * <p/>
 * Note: this class delivers templating capabilities to other classes: do not attempt to optimize this class out or
 * move methods out of it!
 */
public final class BasicHtmlUtil {

	private BasicHtmlUtil() {
		throw new AssertionError("Utility class");
	}


	private static final BasicHtmlUtilResources RES = BasicHtmlUtilResources.INSTANCE;
	private static final BasicHtmlUtilResources.Css CSS = RES.css();
	private static final WidgetTemplates TEMPLATES = GWT.create(WidgetTemplates.class);

	public static SafeHtml verticalImageTextHtml(ImageResource image, String text) {
		// Repeated calls inject the stylesheet only once, so calling this for every fragment is
		// cheap.
		CSS.ensureInjected();
		SafeHtml imageHtml = AbstractImagePrototype.create(image).getSafeHtml();
		return TEMPLATES.verticalImageText(CSS.imageTextVertical(), imageHtml, text);
	}

	public static SafeHtml horizontalImageTextHtml(ImageResource image, String text) {
		CSS.ensureInjected();
		SafeHtml imageHtml = AbstractImagePrototype.create(image).getSafeHtml();
		return TEMPLATES.horizontalImageText(CSS.imageTextHorizontal(), imageHtml, text);
	}

	public static SafeHtml horizontalTextImageHtml(String text, ImageResource image) {
		CSS.ensureInjected();
		SafeHtml imageHtml = AbstractImagePrototype.create(image).getSafeHtml();
		return TEMPLATES.horizontalTextImage(CSS.imageTextHorizontal(), text, imageHtml);
	}

	/**
	 * Template declarations.
	 */
	interface WidgetTemplates extends SafeHtmlTemplates {

		/**
		 * SafeHtmlTemplates escapes the String arguments (class name and text) but inserts the
		 * SafeHtml image markup unchanged.
		 */
		@Template("<div class=\"{0}\"><div>{1}</div><div>{2}</div></div>")
		SafeHtml verticalImageText(String className, SafeHtml image, String text);

		@Template("<div class=\"{0}\"><span>{1}</span><span>{2}</span></div>")
		SafeHtml horizontalImageText(String className, SafeHtml image, String text);

		/**
		 * The inline padding separates the text from the image that follows it.
		 */
		@Template("<div class=\"{0}\"><span>{1}</span><span style='padding: 0px 4px;'>{2}</span></div>")
		SafeHtml horizontalTextImage(String className, String text, SafeHtml image);
	}

}
