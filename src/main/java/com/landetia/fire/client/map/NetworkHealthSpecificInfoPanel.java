/*
 * Builds a fixed-width panel of two name and value rows showing the minimum detection efficiency
 * and the minimum degrees of freedom from a lightning network health configuration. Values are
 * formatted once in the constructor, so the panel does not follow later changes to the
 * configuration.
 */
package com.landetia.fire.client.map;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.i18n.client.NumberFormat;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Label;
import com.landetia.fire.shared.dto.LightningNetworkHealthConfiguration;

/**
 * Display Lightning Network Health configuration parameters.
 */
public class NetworkHealthSpecificInfoPanel extends Composite
{

    private static final MapPageResources RES = GWT.create(MapPageResources.class);
    private static final MapPageResources.Css CSS = RES.css();
    private static final MapStrings STRINGS = (MapStrings) GWT.create(MapStrings.class);

    public NetworkHealthSpecificInfoPanel(LightningNetworkHealthConfiguration networkHealthConfig)
    {
        final FlowPanel flow = new FlowPanel();
        flow.setStyleName(CSS.productSpecificParamsPanel());
        flow.setWidth("160px");

        SplitLabel detectionEfficiencyParamLabel = new SplitLabel();
        flow.add(detectionEfficiencyParamLabel);

        SplitLabel degreesOfFreedomSpecificParamLabel = new SplitLabel();
        flow.add(degreesOfFreedomSpecificParamLabel);

        detectionEfficiencyParamLabel.ensureDebugId("product-extra-info-de");
        degreesOfFreedomSpecificParamLabel.ensureDebugId("product-extra-info-dof");

        initWidget(flow);

        NumberFormat oneDecimal = NumberFormat.getFormat("#.0");
        // The efficiency is held as a fraction and shown as a percentage with one decimal. For
        // example, 0.853 becomes 85.3%.
        String deString = oneDecimal.format(networkHealthConfig.getDetectionEfficiencyMinimum() * 100.0) + "%";
        // Shown with one decimal and no unit, using the same format as the efficiency.
        String dofString = oneDecimal.format(networkHealthConfig.getDegreesOfFreedomMinimum());

        detectionEfficiencyParamLabel.setText(STRINGS.detectionEfficiency(), deString);
        degreesOfFreedomSpecificParamLabel.setText(STRINGS.degreesOfFreedom(), dofString);
    }

    /**
     * One row with the name taking three quarters of the width and the value the remaining
     * quarter; both parts are set together by setText.
     */
    private static class SplitLabel extends FlowPanel
    {
        private final Label nameLabel;
        private final Label valueLabel;

        public SplitLabel()
        {
            this.nameLabel = new Label();
            nameLabel.addStyleName(CSS.nameLabel());
            nameLabel.setWidth("75%");

            this.valueLabel = new Label();
            valueLabel.addStyleName(CSS.valueLabel());
            valueLabel.setWidth("25%");

            this.addStyleName(CSS.splitLabel());
            this.add(nameLabel);
            this.add(valueLabel);
        }

        public void setText(String name, String value)
        {
            nameLabel.setText(name);
            valueLabel.setText(value);
        }
    }
}
