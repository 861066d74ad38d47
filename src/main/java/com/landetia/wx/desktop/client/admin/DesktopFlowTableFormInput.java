/*
 * Base for desktop admin forms laid out in a full-width input table. It offers factory methods
 * that pair each admin input type with its validator: integer and double ranges, a defined-string
 * check, and a numbered choice list.
 */
package com.landetia.wx.desktop.client.admin;

import com.landetia.wx.common.client.formatters.NumberFormatter;
import com.landetia.wx.forminput.client.DefinedStringValidator;
import com.landetia.wx.forminput.client.DoubleRangeValidator;
import com.landetia.wx.forminput.client.IntegerRangeValidator;
import com.landetia.wx.forminput.client.admin.AdminDoubleInput;
import com.landetia.wx.forminput.client.admin.AdminIntegerInput;
import com.landetia.wx.forminput.client.admin.AdminSingleChoiceInput;
import com.landetia.wx.forminput.client.admin.AdminStringInput;
import com.landetia.wx.forminput.client.admin.FlowTableFormInput;
import com.landetia.wx.webcomp.common.SelectElement;

import java.util.ArrayList;
import java.util.List;

public abstract class DesktopFlowTableFormInput<T> extends FlowTableFormInput<T>
{
    public DesktopFlowTableFormInput()
    {
        inputTable.setWidth("100%");
    }
    
    protected AdminIntegerInput createAdminIntegerInput(int minRange, int maxRange)
    {
        return new AdminIntegerInput(new IntegerRangeValidator(minRange, maxRange));
    }
    
    protected AdminDoubleInput createAdminDoubleInput(double minRange, double maxRange)
    {
        return new AdminDoubleInput(new DoubleRangeValidator(minRange, maxRange));
    }
    
    protected AdminSingleChoiceInput<Integer> createAdminSingleChoiceIntegerInput(NumberFormatter singleFormat, NumberFormatter multipleFormat, int min, int max)
    {
        // Builds one choice per integer from min to max inclusive; when min is greater than max
        // the list is empty.
        List<SelectElement<Integer>> values = new ArrayList<SelectElement<Integer>>();
        for(int i = min; i <= max; i++)
        {
            String displayValue;
            // Example with min 0 and max 3: 0 shows as "0", 1 uses singleFormat, and 2 and 3 use
            // multipleFormat. A null formatter falls back to the plain number.
            if(i == 1 && singleFormat != null)
            {
                displayValue = singleFormat.getFormattedValue(i);
            }
            else if(i > 1 && multipleFormat != null)
            {
                displayValue = multipleFormat.getFormattedValue(i);
            }
            else
            {
                displayValue = i + "";
            }
            
            values.add(new SelectElement<Integer>(displayValue, i));
        }
        return new AdminSingleChoiceInput<Integer>(values);
    }
    
    protected AdminStringInput createAdminStringInput()
    {
        return new AdminStringInput(new DefinedStringValidator());
    }
}
