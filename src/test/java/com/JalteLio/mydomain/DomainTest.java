/*
 * Drives the /mydomain commands through console lines and checks what they print, the domain files
 * under config/mydomain and the player's gold. Most tests begin from home(), so Steve starts with
 * 200.0 gold, pays 55.0 for the 100-block box and keeps 145.0, while Alex stands inside it at 2 64
 * 2. Every price here comes to 0.55 gold per block: 100 blocks cost 55.0, a box of 4000 blocks
 * costs 2200.0, and 40 added blocks cost 22.0.
 */
package com.JalteLio.mydomain;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Selecting, creating and managing domains, help and tab completion. */
class DomainTest extends HostTest {

    @Test
    void selectorClicksSetTheCornersAndSizeShowsThem() throws Exception {
        start();
        has(run("join Steve", "Steve hold minecraft:stick", "Steve break 1 2 3"), "Selected coordinate 1: 1/2/3");
        // Corners 1/2/3 and 3/2/1 span 3 by 1 by 3 blocks, both ends counted, hence the size of 9.
        has(run("Steve use 3 2 1"), "Selected coordinate 2: 3/2/1", "Total area size9");
        has(run("Steve /mydomain size"), "    x/y/z: 1/2/3", "    dx/dy/dz: 3/2/1", "Total: 9");
    }

    @Test
    void createMakesADomainOrSaysWhyNot() throws Exception {
        // With max_domain at 2, Steve may own two domains, so the third create further down is
        // refused.
        start("max_domain: 2");
        has(run("join Steve", "Steve /mydomain create home"), "No selected area");
        // The name is typed as Home but is reported and saved as home, so names are lower-cased; 0
        // 63 0 to 4 66 4 is 5 by 4 by 5 = 100 blocks.
        has(run("Steve hold minecraft:stick", "Steve break 0 63 0", "Steve use 4 66 4", "Steve /mydomain create Home"), "Domain home created successfully!");
        assertTrue(Files.exists(DATA.resolve("domains/home.yml")));
        // 200.0 starting gold less 55.0 for the 100 blocks.
        has(run("Steve /domain_money"), "Your gold balance: 145.0");
        // Asking for the same name again is refused as a repeat.
        has(run("Steve /mydomain create home"), "Domain name repeated!");
        // The new box shares only the corner 4/64/4 with home, and that is already an overlap.
        has(run("Steve break 4 64 4", "Steve use 9 64 9", "Steve /mydomain create two"), "Domain areas overlap!");
        // The same box with its corners picked in the other order must be refused the same way.
        has(run("Steve break 9 64 9", "Steve use 4 64 4", "Steve /mydomain create two"), "Domain areas overlap!");
        // A 2 by 1 by 2 box away from home becomes the second domain; the next create then meets
        // the limit of 2.
        has(run("Steve break 10 63 10", "Steve use 11 63 11", "Steve /mydomain create two", "Steve /mydomain create three"),
                "Domain two created", "You have reached the limit of domains you own!");
        // Alex's box is 20 by 10 by 20 = 4000 blocks at 0.55 each, far more than his 200.0.
        has(run("join Alex", "Alex hold minecraft:stick", "Alex break 20 0 20", "Alex use 39 9 39", "Alex /mydomain create big"),
                "You don't have enough gold! 200.0 / 2200.0");
    }

    @Test
    void listInfoAndGetDescribeDomains() throws Exception {
        home();
        has(run("Steve /mydomain list"), "All your domains:", "  - home");
        has(run("Steve /mydomain info home"), "master: Steve", "cube_size: 100", "x1/y1/z1:  : 0/63/0", "allow_open_chest : false");
        has(run("Alex /mydomain get"), "   Domain:home / Owner:Steve / World:minecraft:overworld");
        // Creating shed elsewhere must not change what Alex, still at 2 64 2 inside home, is told.
        lacks(run("Steve break 10 63 10", "Steve use 11 63 11", "Steve /mydomain create shed", "Alex /mydomain get"), "Invalid domain");
        // At 20 64 20 no domain covers Alex.
        has(run("Alex at 20 64 20", "Alex /mydomain get"), "Invalid domain");
        // A non-master asking for info gets none of the domain's details.
        lacks(run("Alex /mydomain info home"), "master");
    }

    @Test
    void setChangesAFlagForTheMasterOnly() throws Exception {
        home();
        // The key may be typed in upper case; the file stores it lower-case.
        has(run("Steve /mydomain set home ALLOW_OPEN_CHEST true"), "Domain home in ALLOW_OPEN_CHEST key set to true");
        assertTrue(read(DATA.resolve("domains/home.yml")).contains("allow_open_chest: true"));
        // allow_flying is not among the keys set accepts.
        has(run("Steve /mydomain set home allow_flying true"), "Invalid key value allow_flying -> true");
        has(run("Alex /mydomain set home allow_open_chest false"), "You don't have permission for this domain!");
        // The flag survives reload, so set wrote it to the file.
        has(run("Steve /mydomain reload", "Steve /mydomain info home"), "allow_open_chest : true");
    }

    @Test
    void paddAndPdelGrantAndWithdrawAccess() throws Exception {
        home();
        run("setblock 2 64 2 minecraft:chest");
        // Once added, Alex can open the chest inside home; after removal the same use fails again.
        has(run("Steve /mydomain padd home Alex", "Alex use 2 64 2"), "Successfully added Alex in domain home", "minecraft:chest at 2 64 2: SUCCESS");
        has(run("Steve /mydomain pdel home Alex", "Alex use 2 64 2"), "Successfully removed Alex from home", "minecraft:chest at 2 64 2: FAIL");
    }

    /**
     * Columns: yaw, pitch, direction word, lower and upper corners after growing by 2, added
     * blocks and the balance left. Sideways, 2 layers of the 4-high, 5-wide face add 40 blocks for
     * 22.0 (145.0 to 123.0); up or down, 2 layers of the 5 by 5 face add 50 blocks for 27.5 (to
     * 117.5). Yaw -90 grows +x and pitch 90 grows -y, as PlayerVelocity maps them.
     */
    @ParameterizedTest
    @CsvSource({"-90, 0, east, 0/63/0, 6/66/4, 40, 123.0", "90, 0, west, -2/63/0, 4/66/4, 40, 123.0",
            "180, 0, north, 0/63/-2, 4/66/4, 40, 123.0", "0, 0, south, 0/63/0, 4/66/6, 40, 123.0",
            "0, -90, up, 0/63/0, 4/68/4, 50, 117.5", "0, 90, down, 0/61/0, 4/66/4, 50, 117.5"})
    void expandGrowsTheFacingSideAndCharges(String yaw, String pitch, String direction, String low, String high, String delta, String balance) throws Exception {
        home();
        has(run("Steve look " + yaw + " " + pitch, "Steve /mydomain expand home 2"),
                "Domain home expanded to " + direction + " direction(s) by 2 blocks", "Delta Size " + delta);
        has(run("Steve /mydomain info home", "Steve /domain_money"), "x1/y1/z1:  : " + low, "x2/y2/z2:  : " + high, "Your gold balance: " + balance);
    }

    @Test
    void expandWithoutTheMoneyLeavesTheBox() throws Exception {
        home();
        // Growing east by 400 means 400 layers of 4 by 5 = 8000 blocks, 4400.0 at 0.55 each,
        // against the 145.0 held.
        has(run("Steve look -90 0", "Steve /mydomain expand home 400"), "You don't have enough gold! 145.0 / 4400.0");
        // The refused expand leaves the stored width unchanged.
        assertTrue(read(DATA.resolve("domains/home.yml")).contains("dx: 4"));
        has(run("Steve /mydomain reload", "Steve /mydomain info home"), "x2/y2/z2:  : 4/66/4");
        // shed (2 by 4 by 5 = 40 blocks, 22.0) sits at x 8 to 9, so growing home east by 4 to x 8
        // would run into it.
        has(run("Steve break 8 63 0", "Steve use 9 66 4", "Steve /mydomain create shed", "Steve /mydomain expand home 4"), "Domain areas overlap!");
        // The box is unchanged and 123.0 is 145.0 less shed's 22.0 alone, so the refused expand
        // charged nothing.
        has(run("Steve /mydomain info home", "Steve /domain_money"), "x2/y2/z2:  : 4/66/4", "Your gold balance: 123.0");
    }

    @Test
    void tpsetAndTpMoveThePlayer() throws Exception {
        home();
        // The stored point is shown with three decimals.
        has(run("Steve at 1.5 64 2.25", "Steve /mydomain tpset home"), "Domain home's teleport coordinates have been set to 1.500/64.000/2.250");
        // Reloading first shows the point was saved; tp also carries Steve from the nether back to
        // the overworld.
        has(run("Steve /mydomain reload", "Steve at 100 70 100 minecraft:the_nether", "Steve /mydomain tp home"),
                "Steve is now at 1.5 64.0 2.25 in minecraft:overworld", "Successfully teleported to domain home");
        // Alex is neither master nor member, so he is not moved.
        lacks(run("Alex /mydomain tp home"), "teleported");
    }

    @Test
    void giveThenConfirmMakesTheOtherPlayerMaster() throws Exception {
        home();
        // A confirm with nothing pending reports unknown information.
        has(run("Steve /mydomain confirm give"), "Unknown domain information!");
        has(run("Steve /mydomain give home Alex"), "Please enter /mydomain confirm give");
        has(run("Steve /mydomain confirm give"), "Successfully gave ownership of domain home to Alex");
        has(run("Steve /mydomain reload", "Alex /mydomain list"), "  - home");
        // A pending delete does not answer confirm give, so each confirm matches only its own kind
        // of request.
        has(run("Alex /mydomain delete home", "Alex /mydomain confirm give"), "Unknown domain information!");
    }

    @Test
    void deleteThenConfirmRemovesTheDomain() throws Exception {
        home();
        has(run("Steve /mydomain confirm delete"), "Unknown domain information!");
        has(run("Alex /mydomain delete home"), "You don't have permission for this domain!");
        has(run("Steve /mydomain delete home"), "Please enter /mydomain confirm delete");
        has(run("Steve /mydomain confirm delete"), "Domain home deleted successfully!");
        // The file goes with the domain.
        assertFalse(Files.exists(DATA.resolve("domains/home.yml")));
        lacks(run("Steve /mydomain list"), "home");
    }

    @Test
    void renameMovesTheDomainToItsNewName() throws Exception {
        home();
        // Castle is lower-cased to castle, as names are on create.
        has(run("Steve /mydomain rename home Castle"), "Renamed successfully");
        assertTrue(Files.exists(DATA.resolve("domains/castle.yml")));
        assertFalse(Files.exists(DATA.resolve("domains/home.yml")));
        has(run("Steve /mydomain reload", "Steve /mydomain list"), "  - castle");
        has(run("Alex /mydomain rename castle mine"), "You don't have permission for this domain!");
    }

    @Test
    void helpAboutAndFacingDiagnostic() throws Exception {
        start();
        // /mydomain with no subcommand is answered with the help hint.
        has(run("join Steve", "Steve /mydomain"), "Unknown command, please enter /mydomain help for help");
        has(run("Steve /mydomain about"), "About: ", "Author/Contact: ", "Download link: https://project.example/");
        // Pitch 10 is within 45 degrees of level, so yaw 90 decides: WEST.
        has(run("Steve look 90 10", "Steve /mydomain:test"), ": WEST : 90.0 / 10.0");
        // Pitch -60 is past -45, so UP wins over yaw 0.
        has(run("Steve look 0 -60", "Steve /mydomain:test"), ": UP : 0.0 / -60.0");
    }

    @Test
    void tabCompletesNamesAmountsAndKeys() throws Exception {
        home();
        // Root joins as an operator; the domain_account and encode suggestions below are asked for
        // as Root.
        run("join Root op");
        has(run("Steve tab /mydomain info "), "home");
        has(run("Steve tab /domain_pay "), "Alex", "Root", "Steve");
        // Amount suggestions include Steve's own balance, 145.0.
        has(run("Steve tab /domain_pay Alex "), "0", "1000", "145.0");
        has(run("Root tab /domain_account set Steve "), "currency", "max_domain_count", "online_mode", "uuid");
        has(run("Steve tab /mydomain set home "), "allow_open_chest", "tnt_explosion");
        has(run("Root tab /mydomain encode "), "en_us", "zh_cn");
        // A non-operator is not offered the languages.
        lacks(run("Steve tab /mydomain encode "), "zh_cn");
    }
}
