// Stand-in for the component kit's API.
package org.talend.sdk.component.api.configuration.condition;

public @interface ActiveIfs {

    Operator operator();

    ActiveIf[] value();

    enum Operator {
        AND
    }
}
