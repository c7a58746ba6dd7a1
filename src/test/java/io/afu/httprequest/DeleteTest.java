/*
 * Checks that Delete.getInstance gives a new object on each call, and that a parameter added to
 * one does not appear in the next.
 */
package io.afu.httprequest;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DeleteTest {

	@Test
	public void eachInstanceIsNew() {
		Delete first = Delete.getInstance();
		first.addParam("id", 1);
		Delete second = Delete.getInstance();
		assertNotSame(first, second);
		assertTrue(second.getParams().isEmpty());
	}
}
