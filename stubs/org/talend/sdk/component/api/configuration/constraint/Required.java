// Stand-in for the component kit's API.
package org.talend.sdk.component.api.configuration.constraint;

public @interface Required {
}
