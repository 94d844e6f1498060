/*
 * Declares the Room queries for storing and reading products, receipts, receipt lines and
 * customers; Room generates the implementation. Inserts replace any row with the same primary key.
 * The report queries join receipt_detail to product and receipt and sum per product or per
 * prefixDate. Receipts are picked either by a prefixDate LIKE pattern or by a time range that
 * includes both ends.
 */
package xyz.fenrelia.professionalpos.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface PosDao {

    //updates & inserts
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addNewProduct(product: Product)

    /**
     * Matches by primary key, so a product whose code is not stored changes nothing.
     */
    @Update
    fun updateProduct(product: Product)

    /**
     * Returns the number of rows changed, so 0 means no product has that code.
     */
    @Query("UPDATE product SET qty = qty - :qty WHERE code = :code")
    fun updateProductSold(qty: Float, code: String):Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addNewReceipt(receipt: Receipt)

    /**
     * The receipt_detail key is (receipt_id, product_code, sort_order), so the same product can
     * appear twice on one receipt only with different sort_order values; otherwise the later line
     * replaces the earlier one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addNewReceiptDetail(vararg receiptDetail: ReceiptDetail)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addNewCustomer(customer: Customer)

    @Update
    fun updateCustomer(customer: Customer)

    /**
     * Returns the count of rows deleted, 0 when no row has the product's code.
     */
    @Delete
    fun deleteProduct(product: Product):Int

    @Delete
    fun deleteCustomer(customer: Customer)


    //utility
    @Query("SELECT count(*) FROM product WHERE code like :prefix || '%'")
    fun getCountProductPrefixBy(prefix:String): Int

    /**
     * Picks the greatest code in text order among those starting with the prefix, e.g. A1 and A2
     * give A2; null when none match.
     */
    @Query("SELECT code FROM product where code like :prefix || '%' order by code desc LIMIT 1")
    fun getLastCodeByPrefix(prefix:String): String?

    @Query("SELECT MAX(id)+1 FROM customer")
    fun requestNewCustomerID():Long?

    //selects
    @Query("SELECT * FROM product WHERE code=:code")
    fun getProduct(code: String): Product?

    @Query("SELECT DISTINCT a.id " +
            ",a.time, a.prefixDate, a.customer_id, a.total, a.totalValue, a.purchase, b.name AS customer_name " +
            "FROM receipt a LEFT JOIN customer b " +
            "ON a.customer_id=b.id WHERE a.prefixDate LIKE :prefixDate")
    /**
     * The LEFT JOIN keeps receipts whose customer row is missing, leaving customer_name null. No
     * ORDER BY is given.
     */
    fun getReceiptList(prefixDate:String):List<Receipt>

    @Query("SELECT DISTINCT a.id " +
            ",a.time, a.prefixDate, a.customer_id, a.total, a.totalValue, a.purchase, b.name AS customer_name " +
            "FROM receipt a LEFT JOIN customer b " +
            "ON a.customer_id=b.id WHERE a.time between :start and :end ORDER BY a.time DESC")
    /**
     * Lists receipts from start to end inclusive, newest first.
     */
    fun getReceiptList(start: Long, end: Long):List<Receipt>

    @Query("SELECT DISTINCT a.id " +
            ", a.prefixDate, a.time, a.customer_id, a.total, a.totalValue, a.purchase, b.name AS customer_name " +
            "FROM receipt a LEFT JOIN customer b " +
            "ON a.customer_id=b.id WHERE a.id =:receiptId AND a.prefixDate=:prefix")
    /**
     * Both id and prefixDate must match; null when no receipt does.
     */
    fun getReceiptById(receiptId: Long,prefix:String): Receipt?

    @Query("SELECT product_code,name as productName,uncountable,qtyLimit,unit,product.qty as stockQty,l.* FROM product INNER JOIN receipt_detail l " +
            "ON product.code=l.product_code WHERE receipt_id =:receiptId  order by sort_order asc")
    /**
     * The inner join drops lines whose product no longer exists. Lines come back in sort_order,
     * the order they were entered.
     */
    fun getReceiptDetailById(receiptId: Long): List<ProductReport>


    @Query("SELECT product_code,name as productName,uncountable,category,unit,price, product.qty as stockQty, sum(l.qty) as qty, " +
            "sum(subtotalPrice) as subtotalPrice, sum(subtotalValue) as subtotalValue FROM product INNER JOIN receipt_detail l " +
            "ON product.code=l.product_code INNER JOIN receipt m ON l.receipt_id =m.id WHERE time between :start and :end  " +
            "GROUP BY product_code order by subtotalPrice desc")
    /**
     * One row per product sold in the range, with quantities and money summed over all its receipt
     * lines, largest sales first.
     */
    fun getProductDetailReport(start: Long, end:Long): List<ProductReport>

    @Query("SELECT product_code, name as productName,uncountable,category,unit,price, product.qty as stockQty, sum(l.qty) as qty, sum(subtotalPrice) as subtotalPrice, " +
            "sum(subtotalValue) as subtotalValue FROM product INNER JOIN receipt_detail l " +
            "ON product.code=l.product_code INNER JOIN receipt m ON l.receipt_id =m.id  " +
            "WHERE prefixDate LIKE :prefix GROUP BY product_code order by subtotalPrice desc")
    fun getProductDetailReport(prefix:String): List<ProductReport>

    /**
     * One row per matching prefixDate, summed over its receipts; none when no receipt matches.
     * Profit is sales minus cost, e.g. 150 − 90 = 60.
     */
    @Query("SELECT prefixDate, 0 AS id, time, purchase,sum(subtotalPrice) as total, sum(subtotalValue) as totalValue, " +
            "sum(subtotalPrice)-sum(subtotalValue) as profit FROM receipt " +
            "INNER JOIN receipt_detail l ON receipt.id = receipt_id WHERE prefixDate LIKE :prefixDate GROUP BY prefixDate")
    /**
     * id is forced to 0 so these rows read as summaries. time and purchase come from one receipt
     * of the group, as SQLite allows bare columns in an aggregate.
     */
    fun getDailyReceiptSummary(prefixDate: String):List<Receipt>

    /**
     * Most recently checked products come first.
     */
    @Query("SELECT * FROM product order by last_check desc")
    fun getAllProductOrderedByLastCheck():List<Product>

    @Query("SELECT * FROM product order by name asc")
    fun getAllProductOrderedByName():List<Product>

    @Query("SELECT * FROM customer")
    fun loadCustomers():List<Customer>

    @Query("SELECT * FROM customer where id = :customerId")
    fun getCustomerById(customerId:Long):Customer?

    @Query("DELETE FROM customer where id not in (select customer_id from receipt) AND id NOT LIKE 1")
    fun deleteUnreferencedCustomers()

    @Query("Select count(*) from receipt WHERE customer_id=:customerId")
    fun receiptCountByCustomer(customerId:Long):Long
}
