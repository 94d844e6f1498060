package xyz.fenrelia.professionalpos.database

import org.junit.Assert.assertEquals
import org.junit.Test
import xyz.fenrelia.professionalpos.AppTest
import xyz.fenrelia.professionalpos.onDb
import xyz.fenrelia.professionalpos.TestHost
import xyz.fenrelia.professionalpos.lib.Struk
import xyz.fenrelia.professionalpos.lib.prefixNumber

class PosDaoTest : AppTest() {
    // Room refuses queries on the main thread, which is the test's thread.
    @Test
    fun savedSaleInReportsAndStock() {
        TestHost.register(firstNumber = 7)
        val customer = Customer(2, "Budi", "6281234567890")
        val tea = Product("8990000000011", 32, "Teh", 10f, unit = "Pcs", value = 20000f, price = 3000f, lastQtyCheck = 0)
        val rice = Product("2100120000008", 32, "Beras", 25f, true, unit = "Kg", value = 250000f, price = 12000f, lastQtyCheck = 0)
        onDb { addNewCustomer(customer); addNewProduct(tea); addNewProduct(rice) }
        // Saved as POS saves a sale: 2 Pcs of tea, then 1.5 Kg of rice.
        Struk.setCustomer(customer)
        Struk.addItem(tea)
        Struk.addItem(tea)
        Struk.addItem(rice, 1.5f)
        // The next sale begins while the save still waits for the database.
        val held = PosDB.getDatabase(TestHost.app).openHelper.writableDatabase
        held.beginTransaction()
        Struk.saveToDatabase(TestHost.app, 30000f)
        Struk.addItem(tea)
        held.endTransaction()
        TestHost.waitUntil { onDb { getProduct(rice.code)!!.qty } < 25f }

        val receipt = onDb { getReceiptById(7, prefixNumber) }!!
        assertEquals(listOf(2L, 24000f, 19000f, 30000f), receipt.run { listOf(customer_id, total, totalValue, purchase) })
        // Lines in entry order; the product report puts the biggest sales first.
        assertEquals(listOf("Teh 2.0", "Beras 1.5"), onDb { getReceiptDetailById(7) }.map { "${it.name} ${it.qty}" })
        assertEquals(listOf(7L), onDb { getReceiptList(prefixNumber.take(6) + "%") }.map { it.id })
        assertEquals(listOf("Beras 1.5 18000.0 15000.0 23.5", "Teh 2.0 6000.0 4000.0 8.0"),
            onDb { getProductDetailReport("$prefixNumber%") }.map { "${it.name} ${it.qty} ${it.subTotalPrice} ${it.subTotalValue} ${it.stockQty}" })
        val day = onDb { getDailyReceiptSummary("%") }.single()
        assertEquals(listOf(prefixNumber, 24000f, 19000f, 5000f), day.run { listOf(prefixDate, total, totalValue, profit) })
        // The stock went down by exactly what was sold.
        assertEquals(listOf(8f, 23.5f), onDb { listOf(getProduct(tea.code)!!.qty, getProduct(rice.code)!!.qty) })
    }
}
