/*
 * Checks TMatrix, which stores join conditions keyed by jOOQ Table objects: addEqual building a
 * name-based equality, AND-merging of repeated pairs, lookups of unlinked and unknown tables, and
 * one toString line per table.
 */
package it.smi.palmax.org.jooq.datasources;

import static org.junit.Assert.*;

import org.jooq.Table;
import org.jooq.impl.Factory;
import org.junit.Test;

public class TMatrixTest {
	private final Table<?> a = Factory.tableByName("a");
	private final Table<?> b = Factory.tableByName("b");
	private final TMatrix m = new TMatrix();

	@Test
	public void addEqualLinksBothDirectionsByName() {
		m.addEqual(a, "x", b, "y");
		assertEquals("a.x = b.y", m.get(a, b).toString());
		assertSame(m.get(a, b), m.get(b, a));
	}

	@Test
	public void repeatedPairIsAnded() {
		m.add(a, b, Factory.condition("p"));
		m.add(b, a, Factory.condition("q"));
		assertEquals("((p) and (q))", m.get(a, b).toString());
		assertSame(m.get(a, b), m.get(b, a));
	}

	@Test(expected = NullPointerException.class)
	public void getUnlinkedIsNullAndUnknownThrows() {
		Table<?> c = Factory.tableByName("c");
		m.add(a, b, Factory.condition("p"));
		m.add(a, c, Factory.condition("q"));
		// b and c are each linked to a but not to each other, so the result is null rather than an
		// exception.
		assertNull(m.get(b, c));
		// an equal but separate table is not a key
		m.get(Factory.tableByName("a"), b);
	}

	@Test
	public void toStringHasOneLineATable() {
		m.add(a, b, Factory.condition("p"));
		// Two linked tables give two lines, a and b each listing the other.
		assertEquals(2, m.toString().split("\n").length);
	}
}
