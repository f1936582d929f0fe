// Stand-in for the component kit's API.
package org.talend.sdk.component.api.configuration.ui.layout;

import java.lang.annotation.Repeatable;

@Repeatable(GridLayout.GridLayouts.class)
public @interface GridLayout {

    Row[] value();

    String[] names() default "Main";

    @interface Row {

        String[] value();
    }

    @interface GridLayouts {

        GridLayout[] value();
    }
}
