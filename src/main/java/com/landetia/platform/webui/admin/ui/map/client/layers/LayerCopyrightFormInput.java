package com.landetia.platform.webui.admin.ui.map.client.layers;

import com.google.gwt.core.client.GWT;
import com.landetia.platform.webui.admin.ui.common.client.FormInputPanel;
import com.landetia.platform.webui.admin.ui.map.client.AdminMapStrings;
import com.landetia.platform.webui.mapviewcontext.api.resource.Layer;
import com.landetia.wx.forminput.client.admin.AdminStringInput;

public class LayerCopyrightFormInput extends FormInputPanel<Layer>
{
   protected static final AdminMapStrings MESSAGES = GWT.create( AdminMapStrings.class );
   
   private AdminStringInput copyrightInput = new AdminStringInput();

   public LayerCopyrightFormInput()
   {
      super();
 
      add( MESSAGES.copyright(), copyrightInput, false, null );
      
      copyrightInput.setWidthPx(500);
      
      validate();
   }
   
   /** {@inheritDoc} */
   @Override
   public Layer updateValue( Layer subject )
   {
      // Writes into the given layer and returns that same instance, so callers can chain it.
      subject.setCopyright( copyrightInput.getValue() );
      return subject;
   }


   @Override
   public Layer getValue()
   {
      Layer subject = new Layer();
      return updateValue( subject );
   }

   @Override
   public void setValue(Layer subject)
   {
      copyrightInput.setValue( subject.getCopyright() );
   }
}
