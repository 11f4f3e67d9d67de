/*
 * Supplies the launcher's horizontal pixel offset to platform-independent rendering code.
 */
package com.ixvoto.chakralwplite;

public interface AndroidResolver {
	float getxPixelOffset();
}
