/*
 * Builds two small join graphs over orders, customers and items, one keyed by jOOQ Table objects
 * and one keyed by plain table names, then prints each condition looked up from both ends and the
 * whole matrix.
 */
import java.util.HashMap;
import java.util.Map;

import org.jooq.Table;
import org.jooq.impl.Factory;

import it.smi.palmax.org.jooq.datasources.JoinMatrix;
import it.smi.palmax.org.jooq.datasources.TMatrix;

public class Example {
	public static void main(String[] args) {
		Table<?> orders = Factory.tableByName("orders");
		Table<?> customers = Factory.tableByName("customers");
		Table<?> items = Factory.tableByName("items");
		TMatrix tables = new TMatrix();
		tables.addEqual(orders, "customer_id", customers, "id");
		// items is linked only to orders, so no direct condition joins items to customers.
		tables.addEqual(items, "order_id", orders, "id");
		System.out.println(tables.get(orders, customers));
		System.out.println(tables.get(customers, orders));
		System.out.print(tables);

		Map<String, String> aliases = new HashMap<String, String>();
		aliases.put("orders", "o");
		aliases.put("customers", "c");
		JoinMatrix names = new JoinMatrix();
		// Fields are written with the aliases o and c, while the lookups below still use the plain
		// names.
		names.addEqual(aliases, "orders", "customer_id", "customers", "id");
		System.out.println(names.get("orders", "customers"));
		System.out.println(names.get("customers", "orders"));
		System.out.print(names);
	}
}
