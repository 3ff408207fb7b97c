/*
 * Runs a fixed block of 13 x86 instructions, 45 bytes long, as a single protected-mode step. It
 * passes register values through chains of static microcode helpers held in locals, and writes
 * them back to the processor only when a path ends. The data path runs twice. Each pass copies esi
 * into edi and shifts it right by 13. It then loads a dword from the scaled index plus an
 * immediate, and loads a byte at that dword plus esi, first into BL and then, after SI is
 * incremented, into BH. The block then subtracts 10 from ebp, copies ebx into esi and branches
 * with JNS on the subtraction's sign. Each memory load and the branch has its own try block. On a
 * ProcessorException the block stores what the earlier instructions would have left, moves eip to
 * the failing instruction and passes the exception to handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The inherited contract is served by execute plus the four getters; the arrays below feed only
 * the getters and the display string, never execute.
 */
public class FAST_PM_1269398987 extends ProtectedModeTemplateBlock
{
    /**
     * Byte length of the whole block. execute adds it to eip to get the fall-through address given
     * to the JNS helper, and it equals the last value in positions.
     */
    private final int x86Length = 45;
    /**
     * Instruction count returned from every exit of execute, including each fault path, so callers
     * always see 13 whether or not the block finished.
     */
    private final int x86Count = 13;
    /**
     * Microcode stream exposed through getMicrocodes. The immediates execute passes to helpers
     * (1890416, 13, 10 and 6330) appear in it at indices 10, 4, 54 and 60.
     */
    private final int[] microcodes = new int[] {
        204, 206, 208, 26, 13, 96, 206, 210, 14, 229, 1890416, 334, 169, 206, 0, 14,
        314, 313, 22, 81, 0, 48, 54, 40, 56, 204, 206, 208, 26, 13, 96, 206, 210, 14,
        229, 1890416, 334, 169, 206, 0, 14, 314, 313, 22, 58, 0, 48, 54, 40, 56, 199,
        207, 241, 168, 10, 16, 257, 167, 2, 255, 6330, 422, };
    /**
     * Values rise from 2 to 45, the last matching x86Length. The offsets the fault handlers add to
     * eip (5, 12, 22, 29, 39) all appear among them. It holds 63 entries against 62 microcodes.
     */
    private final int[] positions = new int[] {
        2, 2, 5, 5, 5, 5, 5, 5, 12, 12, 12, 12, 12, 12, 12, 15, 15, 15, 15, 15, 15,
        17, 17, 17, 17, 19, 19, 22, 22, 22, 22, 22, 22, 29, 29, 29, 29, 29, 29, 29,
        32, 32, 32, 32, 32, 32, 34, 34, 34, 34, 36, 36, 39, 39, 39, 39, 39, 39, 45,
        45, 45, 45, };

    /**
     * Each processor register is read once at first use and then kept in a local. The locals are
     * committed in one group at the end, so no partial state reaches the processor unless a
     * handler writes it. On the normal path only the subtraction's flags are computed, because it
     * is the last flag-setting step and the branch sets none.
     */
    public int execute(Processor processor)
    {
        // DS is read once here and reused for all four loads, rather than re-reading processor.ds
        // before each one.
        Segment seg0_ds;
        Segment seg0_ds_0 =
            ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg0_ds = processor.ds);
        int esi_0;
        // First address: esi is copied into edi, shifted right by 13, scaled by 4 and added to the
        // immediate 1890416. For esi = 0x12345 the shift gives 9, so the address is 9*4 + 1890416
        // = 1890452.
        int addr0_0 =
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,
                1890416),
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_0 = processor.esi))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
        int reg0_0;
        // First memory access of the block. Everything computed before it is only in locals, so a
        // fault here leaves the processor untouched until the handler writes it.
        try
        {
            // reg0_0 is the dword read from the table; the next load uses it as its base address.
            reg0_0 =
                ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_ds_0,
                    addr0_0);
        }
        catch (ProcessorException pe)
        {
            // a fault commits the state reached so far and moves eip to the faulting instruction
            int edi_0 =
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // The copy and the shift finished before the faulting load, so their flags must be
            // committed. Each SHR flag helper takes the processor's current flag as its first
            // argument, plus the pre-shift value (reg2) or the shifted result (reg0) and the
            // count.
            boolean cflag_0 =
                ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(processor.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pflag_0 =
                ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(processor.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_0))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean zflag_0 =
                ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(processor.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_0))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sflag_0 =
                ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(processor.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_0))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oflag_0 =
                ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(processor.getOverflowFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,
                1890416),
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
            // The handler writes flags and edi but leaves esi and ebx alone, since no instruction
            // before this load changes them.
            processor.setOverflowFlag(oflag_0);
            processor.setSignFlag(sflag_0);
            processor.setZeroFlag(zflag_0);
            processor.setParityFlag(pflag_0);
            processor.setCarryFlag(cflag_0);
            processor.edi = edi_0;
            // Offset 5 is where the faulting dword load begins, so eip points at it again when the
            // exception is handled.
            processor.eip += 5;
            processor.handleProtectedModeException(pe);
            // The full count is returned even though only the first two instructions took effect;
            // the exception handler, not this value, decides what runs next.
            return x86Count;
        }
        Segment seg0_ds_1 =
            ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg0_ds);
        // Second address: the loaded dword plus the original esi. For reg0_0 = 0x1000 and esi =
        // 0x12345 the byte is read at 0x13345 in DS.
        int addr0_1 =
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_0)), esi_0);
        int reg0_1;
        // A fault reading the byte leaves the dword load done, so edi must hold reg0_0 instead of
        // the shifted index.
        try
        {
            reg0_1 =
                ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0_ds_1,
                    addr0_1);
        }
        catch (ProcessorException pe)
        {
            // edi comes from the completed dword load. The flags are still those of the first
            // shift, because the load sets none.
            int edi_0 =
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_0);
            boolean cflag_0 =
                ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(processor.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pflag_0 =
                ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(processor.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_0))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean zflag_0 =
                ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(processor.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_0))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sflag_0 =
                ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(processor.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_0))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oflag_0 =
                ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(processor.getOverflowFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_0)), esi_0);
            processor.setOverflowFlag(oflag_0);
            processor.setSignFlag(sflag_0);
            processor.setZeroFlag(zflag_0);
            processor.setParityFlag(pflag_0);
            processor.setCarryFlag(cflag_0);
            processor.edi = edi_0;
            // Offset 12 is the start of the byte load that faulted.
            processor.eip += 12;
            processor.handleProtectedModeException(pe);
            return x86Count;
        }
        Segment seg0_ds_2 =
            ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg0_ds);
        int esi_1;
        // SI is incremented before the second index is built. The store helper gets both the old
        // esi_0 and the incremented value, and esi_1 feeds both remaining loads. The shift-by-13
        // chain then repeats on esi_1.
        int addr0_2 =
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                1890416),
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_1 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi_0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi_0)))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
        int reg0_2;
        try
        {
            // Third load: the second dword from the same table, using the new index.
            reg0_2 =
                ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_ds_2,
                    addr0_2);
        }
        catch (ProcessorException pe)
        {
            // The first byte load had finished, so its value is merged into the low byte of the
            // old ebx before the handler stores it.
            int ebx_0 =
                ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(processor.ebx,
                    reg0_1);
            int edi_0 =
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_1))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Carry is chained through both shifts: the first shift's carry becomes the prior
            // value for the second. The increment is left out because the shown code passes it to
            // no carry helper.
            boolean cflag_0 =
                ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(processor.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_1)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Parity, zero, sign and overflow take the increment's result as their prior value
            // before the second shift. Auxiliary carry below comes from the increment alone, since
            // no shift helper is given it.
            boolean pflag_0 =
                ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi_0))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_1))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean aflag_0 =
                ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi_0)));
            boolean zflag_0 =
                ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi_0))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_1))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sflag_0 =
                ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi_0))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_1))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oflag_0 =
                ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi_0))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_1)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                1890416),
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_1))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
            processor.setOverflowFlag(oflag_0);
            processor.setSignFlag(sflag_0);
            processor.setZeroFlag(zflag_0);
            // The auxiliary flag is written from this handler onward because the SI increment,
            // which this fault follows, produces it.
            processor.setAuxiliaryCarryFlag(aflag_0);
            processor.setParityFlag(pflag_0);
            processor.setCarryFlag(cflag_0);
            processor.edi = edi_0;
            processor.esi = esi_1;
            processor.ebx = ebx_0;
            // Offset 22 is the start of the second dword load.
            processor.eip += 22;
            processor.handleProtectedModeException(pe);
            return x86Count;
        }
        Segment seg0_ds_3 =
            ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg0_ds);
        int edi_1;
        // edi_1 keeps the second loaded dword; it becomes the final edi on both the normal and the
        // later fault paths.
        int addr0_3 =
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                edi_1 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_2)),
                esi_1);
        int reg0_3;
        // A fault on the last byte load still commits esi_1, edi_1 and the BL-only ebx, because BH
        // has not been written yet.
        try
        {
            reg0_3 =
                ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0_ds_3,
                    addr0_3);
        }
        catch (ProcessorException pe)
        {
            int ebx_0 =
                ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(processor.ebx,
                    reg0_1);
            // The flag chain here matches the third load's handler: no instruction between those
            // loads sets flags.
            boolean cflag_0 =
                ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(processor.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_1)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pflag_0 =
                ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi_0))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_1))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean aflag_0 =
                ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi_0)));
            boolean zflag_0 =
                ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi_0))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_1))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sflag_0 =
                ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi_0))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_1))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oflag_0 =
                ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi_0))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_1)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                edi_1), esi_1);
            processor.setOverflowFlag(oflag_0);
            processor.setSignFlag(sflag_0);
            processor.setZeroFlag(zflag_0);
            processor.setAuxiliaryCarryFlag(aflag_0);
            processor.setParityFlag(pflag_0);
            processor.setCarryFlag(cflag_0);
            processor.edi = edi_1;
            processor.esi = esi_1;
            processor.ebx = ebx_0;
            // Offset 29 is the start of the second byte load.
            processor.eip += 29;
            processor.handleProtectedModeException(pe);
            return x86Count;
        }
        // The first byte goes into BL, then the second into BH, over the old ebx. With ebx =
        // 0x11223344, first byte 0xAA and second 0xBB, the result is 0x1122BBAA.
        int ebx_1 =
            ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BH_ebx_reg0(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(processor.ebx,
                reg0_1), reg0_3);
        int reg0_4;
        int reg1_0;
        int reg0_5;
        // ebp minus 10. reg0_4 (old ebp), reg1_0 (10) and reg0_5 (result) are all kept because the
        // carry, auxiliary and overflow helpers need both operands and the result.
        int ebp_0 =
            ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_5 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(processor.ebp),
                reg1_0 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(10)));
        // esi is overwritten with the merged ebx, so the incremented esi_1 is never committed on
        // the normal path.
        int esi_2 =
            ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_1));
        Segment seg0_cs_0 = processor.cs;
        // eip_0 is the address just past the 45-byte block, given to the branch helper as the
        // fall-through point.
        int eip_0 =
            ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip,
                x86Length);
        // 6330 is the branch's immediate operand, passed to the JNS helper along with cs and the
        // fall-through eip.
        int reg0_6 =
            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(6330);
        // The branch reads only the sign of the subtraction. With ebp = 4 the result is -6, the
        // sign is set, and x86 JNS does not jump. With ebp = 20 the result is 10, the sign is
        // clear, and it jumps.
        boolean sflag_1 =
            ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_5);
        int eip_1;
        // The branch is the only step given the code segment, and it can raise an exception.
        // Everything before it is finished by then.
        try
        {
            eip_1 =
                ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(seg0_cs_0,
                    eip_0, reg0_6, sflag_1);
        }
        catch (ProcessorException pe)
        {
            // Every data instruction has completed, so this handler commits ebp, esi, ebx, edi and
            // all the subtraction flags before pointing eip at the branch.
            int ebp_1 =
                ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_5);
            int esi_3 =
                ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_1));
            int reg2_0;
            // reg2_0 is derived from the pre-subtraction ebp. The carry, auxiliary and overflow
            // helpers use it together with the result and the subtrahend.
            boolean cflag_0 =
                ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_4),
                    reg1_0);
            boolean pflag_0 =
                ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_5);
            boolean aflag_0 =
                ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_5,
                    reg1_0, reg2_0);
            boolean zflag_0 =
                ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_5);
            boolean oflag_0 =
                ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_5,
                    reg1_0, reg2_0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(oflag_0);
            processor.setSignFlag(sflag_1);
            processor.setZeroFlag(zflag_0);
            processor.setAuxiliaryCarryFlag(aflag_0);
            processor.setParityFlag(pflag_0);
            processor.setCarryFlag(cflag_0);
            processor.edi = edi_1;
            processor.esi = esi_3;
            processor.ebp = ebp_1;
            processor.ebx = ebx_1;
            // Offset 39 is where the branch starts. The branch is 6 bytes long, ending at 45.
            processor.eip += 39;
            processor.handleProtectedModeException(pe);
            return x86Count;
        }
        int reg2_1;
        // These flags are recomputed outside the try because the handler's copies are local to the
        // catch block.
        boolean cflag_1 =
            ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_1 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_4),
                reg1_0);
        boolean pflag_1 =
            ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_5);
        boolean aflag_1 =
            ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_5,
                reg1_0, reg2_1);
        boolean zflag_1 =
            ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_5);
        boolean oflag_1 =
            ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_5,
                reg1_0, reg2_1);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(oflag_1);
        processor.setSignFlag(sflag_1);
        processor.setZeroFlag(zflag_1);
        processor.setAuxiliaryCarryFlag(aflag_1);
        processor.setParityFlag(pflag_1);
        processor.setCarryFlag(cflag_1);
        // eip is replaced with the branch helper's result, not advanced by an offset as in the
        // handlers. That result is either the fall-through address or the branch target.
        processor.eip = eip_1;
        processor.edi = edi_1;
        processor.esi = esi_2;
        processor.ebp = ebp_0;
        processor.ebx = ebx_1;
        // Normal completion reports all 13 instructions.
        return x86Count;
    }

    public int getX86Length()
    {
        // Matches the 45 added to eip before the branch.
        return x86Length;
    }

    public int getX86Count()
    {
        // The same count that execute returns.
        return x86Count;
    }

    public int[] getMicrocodes()
    {
        // A fresh copy is returned so a caller that changes the array cannot alter this block's
        // stream.
        int[] ret = new int[microcodes.length];
        System.arraycopy(microcodes, 0, ret, 0, microcodes.length);
        return ret;
    }

    public int[] getPositions()
    {
        // Copied for the same reason as the microcodes, so the block's own array stays fixed.
        int[] ret = new int[positions.length];
        System.arraycopy(positions, 0, ret, 0, positions.length);
        return ret;
    }

    public String getDisplayString()
    {
        // The text is the block's toString followed by one "index: value" line per microcode.
        StringBuilder sb = new StringBuilder();

        sb.append(toString()).append('\n');

        // This local hides the field and iterates over a copy taken through getMicrocodes.
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
        {
            // For the first entry the line reads "0: 204"; the immediate at index 10 prints as
            // "10: 1890416".
            sb.append(i).append(": ").append(microcodes[i]).append('\n');
        }
        return sb.toString();
    }
}
