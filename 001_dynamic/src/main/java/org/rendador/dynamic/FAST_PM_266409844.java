/*
 * Runs one fixed straight-line run of 15 guest instructions, 60 bytes long, in protected mode, as
 * a chain of calls to static helpers in ProtectedModeUCodeStaticMethods. Guest registers and flags
 * are kept in Java locals and written to the Processor only at an exit point. Each memory access
 * and the final jump sit in their own try block. When one throws ProcessorException, the catch
 * rebuilds every register and flag the earlier instructions changed, writes them back, adds a
 * fixed byte offset to eip and passes the exception to handleProtectedModeException. The getters
 * describe the same run as parallel microcode and position tables plus two counts, and
 * getDisplayString prints the microcode table.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields, so each execute call depends only on the Processor passed in. The table
 * getters rebuild their arrays on every call.
 */
public class FAST_PM_266409844 extends ProtectedModeTemplateBlock
{
    /**
     * Reads ds, cs, esi, edi, ebx, ebp, eip and the status flags from cpu_0_nef. It then performs
     * six memory accesses in order, adjusts ebp and finishes with a jump helper. Any access that
     * throws ends the method in its catch, so later steps never run and cpu_0_nef keeps the values
     * rebuilt for that point. On success, all register and flag writes happen together after the
     * jump helper has returned.
     */
    public int execute(Processor cpu_0_nef)
    {
        // Every exit returns this value: the six access catches, the jump catch and the normal
        // end. It equals getX86Count, so the return value alone never shows whether a fault
        // happened.
        int eip_override_nef = 15;
        Segment ds_nef;
        // ds is read from the Processor once. The same Segment reference then feeds every later DS
        // helper call, so all six accesses use the segment as it stood on entry.
        Segment seg0_nef = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds_nef = cpu_0_nef.ds);
        // Step 1 reads the word at the immediate offset 2678958. Step 6 reads and writes the same
        // offset again, and the constant also appears at getMicrocodes entries 2 and 58.
        int addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,2678958);
        int reg0_hef;
        try
        {
            reg0_hef = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0_nef ,addr0_nef);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,2678958);
            // A fault in step 1 comes before any register or flag has changed. That is why eip
            // moves by zero and nothing else is written before the handler runs.
            cpu_0_nef.eip += 0x0;
            cpu_0_nef.handleProtectedModeException(e);
            return eip_override_nef;
        }
        Segment seg0_hef_1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds_nef);
        int esi_nef;
        // Step 2 builds its address in three moves. It passes the loaded word and the entry esi to
        // the SI store helper, copies that esi into edi, and runs edi through the SHR helper with
        // immediate 13. The result is then combined with base 1890416 by the ADDR_4EDI helper.
        // esi_nef is assigned inside the expression because step 3, step 4 and every later catch
        // need it. The edi produced here is not kept in a local.
        int addr0_nef_1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),1890416),
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu_0_nef.esi,reg0_hef)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
        int reg0_hef_1;
        try
        {
            // This dword becomes edi in step 3 and is the first half of the step-3 address.
            reg0_hef_1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_hef_1 ,addr0_nef_1);
        } catch (ProcessorException e) {
            // edi was consumed inside the address expression, so this handler re-evaluates the
            // same chain from esi_nef to get the value the shift produced. Only the shift has
            // completed, so edi holds the shifted value rather than memory data.
            int edi_nef = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Each flag helper takes the Processor's current flag as its first argument, together
            // with the shift operands, so flags the shift leaves alone can pass through. This
            // handler sets carry, parity, zero, sign and overflow; auxiliary carry is left as it
            // was.
            boolean cflag_nef = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu_0_nef.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pflag_nef = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu_0_nef.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean zflag_nef = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu_0_nef.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sflag_nef = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu_0_nef.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oflag_nef = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu_0_nef.getOverflowFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),1890416),
                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
            // Flags and registers are stored before eip moves and before
            // handleProtectedModeException is called. The handler is therefore entered with the
            // rebuilt guest state already in place.
            cpu_0_nef.setOverflowFlag(oflag_nef);
            cpu_0_nef.setSignFlag(sflag_nef);
            cpu_0_nef.setZeroFlag(zflag_nef);
            cpu_0_nef.setParityFlag(pflag_nef);
            cpu_0_nef.setCarryFlag(cflag_nef);
            cpu_0_nef.edi = edi_nef;
            cpu_0_nef.esi = esi_nef;
            // 0xc is 12, the end of the third instruction in getPositions (7 + 2 + 3 bytes) and
            // the start of the fourth, whose dword read failed.
            cpu_0_nef.eip += 0xc;
            cpu_0_nef.handleProtectedModeException(e);
            return eip_override_nef;
        }
        Segment seg0_hef_2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds_nef);
        // Step 3 stores the dword from step 2 into edi, and the byte address is edi combined with
        // esi_nef by the ADDR_EDI and ADDR_ESI helpers.
        int addr0_nef_2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_hef_1)), esi_nef);
        int reg0_hef_2;
        try
        {
            // This byte later goes into the BL part of ebx, both in the catches of steps 4 to 6
            // and on the normal path.
            reg0_hef_2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0_hef_2 ,addr0_nef_2);
        } catch (ProcessorException e) {
            // Here edi takes the loaded dword instead of the shifted esi, because the instruction
            // that loaded edi from memory finished before this read failed. The flags are the same
            // shift results as in the step-2 handler.
            int edi_nef = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_hef_1);
            boolean cflag_nef = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu_0_nef.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pflag_nef = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu_0_nef.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean zflag_nef = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu_0_nef.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sflag_nef = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu_0_nef.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oflag_nef = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu_0_nef.getOverflowFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_hef_1)), esi_nef);
            cpu_0_nef.setOverflowFlag(oflag_nef);
            cpu_0_nef.setSignFlag(sflag_nef);
            cpu_0_nef.setZeroFlag(zflag_nef);
            cpu_0_nef.setParityFlag(pflag_nef);
            cpu_0_nef.setCarryFlag(cflag_nef);
            cpu_0_nef.edi = edi_nef;
            cpu_0_nef.esi = esi_nef;
            // 0x13 is 19, the positions value after 7 + 2 + 3 + 7 bytes. It marks the start of the
            // instruction whose byte read failed.
            cpu_0_nef.eip += 0x13;
            cpu_0_nef.handleProtectedModeException(e);
            return eip_override_nef;
        }
        Segment seg0_hef_3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds_nef);
        int esi_nef_1;
        // Step 4 runs the SI part of esi_nef through the INC helper and stores it back with the SI
        // store helper, giving esi_nef_1. It then repeats the step-2 pattern on esi_nef_1: copy to
        // edi, SHR helper with 13, and an address from base 1890416. esi_nef_1 stays live to the
        // end of the method.
        int addr0_nef_3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),1890416),
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_1 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi_nef,
                ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi_nef)))))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
        int reg0_hef_3;
        try
        {
            reg0_hef_3 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_hef_3 ,addr0_nef_3);
        } catch (ProcessorException e) {
            // From this handler on, the byte from step 3 goes into ebx through the BL store
            // helper, because the instruction that moves it into ebx has completed by now.
            int ebx_nef = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(cpu_0_nef.ebx,reg0_hef_2);
            int edi_nef = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_1))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Carry is chained through two SHR carry helpers. The inner one works on the step-2
            // shift of esi_nef, and its result is the incoming carry for the outer one, which
            // works on the esi_nef_1 shift. The INC helpers do not appear in this chain.
            boolean cflag_nef = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu_0_nef.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_1)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Parity is built in order: the INC helper's result is the incoming flag for the
            // second shift's helper. The first shift's parity is not used, because INC produces a
            // value of its own. Zero, sign and overflow below follow the same pattern.
            boolean pflag_nef = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi_nef))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_1))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Auxiliary carry comes only from the INC helper. No shift helper feeds it, and this
            // is the first handler that writes it back.
            boolean aflag_nef = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi_nef)));
            boolean zflag_nef = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi_nef))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_1))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sflag_nef = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi_nef))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_1))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oflag_nef = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi_nef))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_1)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),1890416),
                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_1))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
            cpu_0_nef.setOverflowFlag(oflag_nef);
            cpu_0_nef.setSignFlag(sflag_nef);
            cpu_0_nef.setZeroFlag(zflag_nef);
            cpu_0_nef.setAuxiliaryCarryFlag(aflag_nef);
            cpu_0_nef.setParityFlag(pflag_nef);
            cpu_0_nef.setCarryFlag(cflag_nef);
            cpu_0_nef.edi = edi_nef;
            cpu_0_nef.esi = esi_nef_1;
            cpu_0_nef.ebx = ebx_nef;
            // 0x1d is 29, the positions value that ends the second shift and starts the second
            // dword read.
            cpu_0_nef.eip += 0x1d;
            cpu_0_nef.handleProtectedModeException(e);
            return eip_override_nef;
        }
        Segment seg0_hef_4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds_nef);
        int edi_nef;
        // Step 5 assigns edi_nef inside the expression from the dword read in step 4. This is the
        // edi written back by the step-6 handler, the jump handler and the normal exit.
        int addr0_nef_4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                edi_nef = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_hef_3)),
                esi_nef_1);
        int reg0_hef_4;
        try
        {
            reg0_hef_4 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0_hef_4 ,addr0_nef_4);
        } catch (ProcessorException e) {
            // This handler matches the step-4 handler except that edi_nef is now the dword from
            // step 4, not the shifted esi_nef_1.
            int ebx_nef = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(cpu_0_nef.ebx,reg0_hef_2);
            boolean cflag_nef = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu_0_nef.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_1)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pflag_nef = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi_nef))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_1))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean aflag_nef = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi_nef)));
            boolean zflag_nef = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi_nef))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_1))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sflag_nef = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi_nef))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_1))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oflag_nef = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi_nef))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_1)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    edi_nef), esi_nef_1);
            cpu_0_nef.setOverflowFlag(oflag_nef);
            cpu_0_nef.setSignFlag(sflag_nef);
            cpu_0_nef.setZeroFlag(zflag_nef);
            cpu_0_nef.setAuxiliaryCarryFlag(aflag_nef);
            cpu_0_nef.setParityFlag(pflag_nef);
            cpu_0_nef.setCarryFlag(cflag_nef);
            cpu_0_nef.edi = edi_nef;
            cpu_0_nef.esi = esi_nef_1;
            cpu_0_nef.ebx = ebx_nef;
            // 0x24 is 36, the positions value where the second byte read starts.
            cpu_0_nef.eip += 0x24;
            cpu_0_nef.handleProtectedModeException(e);
            return eip_override_nef;
        }
        Segment seg0_hef_5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds_nef);
        // Step 6 reuses offset 2678958 from step 1 after a MEM_RESET call, so the address is built
        // from a fresh start.
        int addr0_nef_5 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),2678958);
        try
        {
            // This is a read-modify-write. The word is read again through the same segment and
            // offset, passed with immediate 2 to the ADD helper, and the result is stored back. A
            // fault on either the read or the write lands in the same catch.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg0_hef_5,
                    addr0_nef_5,
                    ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0_hef_5,
                    addr0_nef_5), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(2)));
        } catch (ProcessorException e) {
            // ebx is composed in two steps: the step-3 byte goes to BL first, then the step-5 byte
            // goes to BH on top of that result.
            int ebx_nef = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BH_ebx_reg0(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(cpu_0_nef.ebx,
                    reg0_hef_2), reg0_hef_4);
            // esi_nef_2 passes the SI part of esi_nef_1 through the DEC helper. This handler
            // therefore writes the decremented esi, not esi_nef_1.
            int esi_nef_2 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi_nef_1,
                    ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi_nef_1)));
            // Carry stays on the two-shift chain from step 4. The DEC helpers called here supply
            // parity, auxiliary carry, zero, sign and overflow, but no carry.
            boolean cflag_nef = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu_0_nef.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_1)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Unlike the shift helpers, the DEC flag helpers take no incoming flag. Each of these
            // five flags therefore comes from the decremented SI value alone.
            boolean pflag_nef = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi_nef_1)));
            boolean aflag_nef = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi_nef_1)));
            boolean zflag_nef = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi_nef_1)));
            boolean sflag_nef = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi_nef_1)));
            // Overflow goes straight into the setter without a local. It is still written first,
            // keeping the same setter order as the other handlers.
            cpu_0_nef.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi_nef_1))));
            cpu_0_nef.setSignFlag(sflag_nef);
            cpu_0_nef.setZeroFlag(zflag_nef);
            cpu_0_nef.setAuxiliaryCarryFlag(aflag_nef);
            cpu_0_nef.setParityFlag(pflag_nef);
            cpu_0_nef.setCarryFlag(cflag_nef);
            cpu_0_nef.edi = edi_nef;
            cpu_0_nef.esi = esi_nef_2;
            cpu_0_nef.ebx = ebx_nef;
            // 0x29 is 41, the positions value that starts the instruction covering the
            // read-modify-write.
            cpu_0_nef.eip += 0x29;
            cpu_0_nef.handleProtectedModeException(e);
            return eip_override_nef;
        }
        // On the normal path, ebx is composed the same way as in the step-6 handler: BL from the
        // step-3 byte, then BH from the step-5 byte.
        int ebx_nef = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BH_ebx_reg0(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(cpu_0_nef.ebx,
                reg0_hef_2), reg0_hef_4);
        int reg0_nef_ebp;
        int reg1_nef;
        int reg0_nef_sub;
        // ebp goes through the SUB helper with immediate 11 and is stored as ebp_nef. The original
        // ebp, the immediate and the result are kept in separate locals because the flag helpers,
        // both here and in the jump catch, need all three.
        int ebp_nef = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_nef_sub = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_ebp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu_0_nef.ebp),
                reg1_nef = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(11)));
        // esi is loaded from the composed ebx, replacing esi_nef_1 for the normal exit.
        int esi_nef_2 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef));
        Segment cs_nef = cpu_0_nef.cs;
        // The helper receives the entry eip and the block length 60. Its result is the
        // fall-through address that the jump helper picks when it does not branch.
        int eip_nef = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu_0_nef.eip,60);
        // 4830 is the branch target passed to the jump helper; it also appears as getMicrocodes
        // entry 76.
        int reg0_nef_target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(4830);
        // Only the sign flag is computed before the jump, because the JNS helper needs it. The
        // other SUB flags are computed after the jump succeeds, or inside the jump's catch.
        boolean sflag_nef = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_sub);
        int eip_nef_jump;
        try
        {
            // The jump helper takes cs, the fall-through eip, the target and the sign flag, and
            // returns the next eip. It can throw, so it has its own try block.
            eip_nef_jump = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs_nef ,eip_nef ,reg0_nef_target ,sflag_nef);
        } catch (ProcessorException e) {
            // Every arithmetic step has completed when the jump fails. This handler writes back
            // the SUB results for ebp, esi from ebx, the BL/BH ebx and the step-5 edi.
            int ebp_nef_1 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_nef_sub);
            int esi_nef_3 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef));
            int reg2_nef;
            // reg2_nef is derived from the original ebp by the SUB reg2 helper. Carry uses it with
            // the immediate, and auxiliary carry and overflow use the result, the immediate and
            // reg2_nef together.
            boolean cflag_nef = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_ebp),
                    reg1_nef);
            boolean pflag_nef = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_sub);
            boolean aflag_nef = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_sub,
                    reg1_nef, reg2_nef);
            boolean zflag_nef = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_sub);
            boolean oflag_nef = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_sub,
                    reg1_nef, reg2_nef);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu_0_nef.setOverflowFlag(oflag_nef);
            cpu_0_nef.setSignFlag(sflag_nef);
            cpu_0_nef.setZeroFlag(zflag_nef);
            cpu_0_nef.setAuxiliaryCarryFlag(aflag_nef);
            cpu_0_nef.setParityFlag(pflag_nef);
            cpu_0_nef.setCarryFlag(cflag_nef);
            cpu_0_nef.edi = edi_nef;
            cpu_0_nef.esi = esi_nef_3;
            cpu_0_nef.ebp = ebp_nef_1;
            cpu_0_nef.ebx = ebx_nef;
            // 0x36 is 54, the last positions value before 60. It is the start of the final 6-byte
            // instruction, the jump.
            cpu_0_nef.eip += 0x36;
            cpu_0_nef.handleProtectedModeException(e);
            return eip_override_nef;
        }
        int reg2_nef;
        // The normal path computes the same SUB flags as the jump catch, from the same three
        // locals.
        boolean cflag_nef = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_ebp),
                reg1_nef);
        boolean pflag_nef = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_sub);
        boolean aflag_nef = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_sub,
                reg1_nef, reg2_nef);
        boolean zflag_nef = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_sub);
        boolean oflag_nef = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_sub,
                reg1_nef, reg2_nef);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu_0_nef.setOverflowFlag(oflag_nef);
        cpu_0_nef.setSignFlag(sflag_nef);
        cpu_0_nef.setZeroFlag(zflag_nef);
        cpu_0_nef.setAuxiliaryCarryFlag(aflag_nef);
        cpu_0_nef.setParityFlag(pflag_nef);
        cpu_0_nef.setCarryFlag(cflag_nef);
        // eip is replaced outright by the jump helper's result rather than incremented, because
        // that result already includes the entry eip plus 60 or the target.
        cpu_0_nef.eip = eip_nef_jump;
        cpu_0_nef.edi = edi_nef;
        cpu_0_nef.esi = esi_nef_2;
        cpu_0_nef.ebp = ebp_nef;
        cpu_0_nef.ebx = ebx_nef;
        return eip_override_nef;
    }
    /**
     * 60 is the sum of the instruction lengths in getPositions (7,2,3,7,3,2,2,3,7,3,2,8,2,3,6) and
     * the length passed to the EIP update helper in execute.
     */
    public int getX86Length(){return 60;}
    /**
     * 15 is the number of distinct values in getPositions, and it is also what execute returns.
     */
    public int getX86Count(){return 15;}
    public int[] getMicrocodes()
    {
        // Builds a new 78-entry array on each call, index-parallel to getPositions. Entries 6 to
        // 30 repeat as 31 to 55 except at three slots (25/50, 28/53, 30/55), mirroring how execute
        // repeats steps 2 and 3 as steps 4 and 5. The constants 1890416 and 13 appear in both
        // repeats, at 16/41 and 10/35.
        int[] microcodes_nef = new int[78];
        microcodes_nef[0] = 14;
        microcodes_nef[1] = 229;
        microcodes_nef[2] = 2678958;
        microcodes_nef[3] = 9;
        microcodes_nef[4] = 40;
        microcodes_nef[5] = 0;
        microcodes_nef[6] = 204;
        microcodes_nef[7] = 206;
        microcodes_nef[8] = 208;
        microcodes_nef[9] = 26;
        microcodes_nef[10] = 13;
        microcodes_nef[11] = 96;
        microcodes_nef[12] = 206;
        microcodes_nef[13] = 210;
        microcodes_nef[14] = 14;
        microcodes_nef[15] = 229;
        microcodes_nef[16] = 1890416;
        microcodes_nef[17] = 334;
        microcodes_nef[18] = 169;
        microcodes_nef[19] = 206;
        microcodes_nef[20] = 0;
        microcodes_nef[21] = 14;
        microcodes_nef[22] = 314;
        microcodes_nef[23] = 313;
        microcodes_nef[24] = 22;
        microcodes_nef[25] = 81;
        microcodes_nef[26] = 0;
        microcodes_nef[27] = 48;
        microcodes_nef[28] = 54;
        microcodes_nef[29] = 40;
        microcodes_nef[30] = 56;
        microcodes_nef[31] = 204;
        microcodes_nef[32] = 206;
        microcodes_nef[33] = 208;
        microcodes_nef[34] = 26;
        microcodes_nef[35] = 13;
        microcodes_nef[36] = 96;
        microcodes_nef[37] = 206;
        microcodes_nef[38] = 210;
        microcodes_nef[39] = 14;
        microcodes_nef[40] = 229;
        microcodes_nef[41] = 1890416;
        microcodes_nef[42] = 334;
        microcodes_nef[43] = 169;
        microcodes_nef[44] = 206;
        microcodes_nef[45] = 0;
        microcodes_nef[46] = 14;
        microcodes_nef[47] = 314;
        microcodes_nef[48] = 313;
        microcodes_nef[49] = 22;
        microcodes_nef[50] = 58;
        microcodes_nef[51] = 0;
        microcodes_nef[52] = 48;
        microcodes_nef[53] = 77;
        microcodes_nef[54] = 40;
        microcodes_nef[55] = 78;
        microcodes_nef[56] = 14;
        microcodes_nef[57] = 229;
        microcodes_nef[58] = 2678958;
        microcodes_nef[59] = 9;
        microcodes_nef[60] = 27;
        microcodes_nef[61] = 2;
        microcodes_nef[62] = 20;
        microcodes_nef[63] = 21;
        microcodes_nef[64] = 35;
        microcodes_nef[65] = 0;
        microcodes_nef[66] = 199;
        microcodes_nef[67] = 207;
        microcodes_nef[68] = 241;
        microcodes_nef[69] = 168;
        microcodes_nef[70] = 11;
        microcodes_nef[71] = 16;
        microcodes_nef[72] = 257;
        microcodes_nef[73] = 167;
        microcodes_nef[74] = 2;
        microcodes_nef[75] = 255;
        microcodes_nef[76] = 4830;
        microcodes_nef[77] = 422;
        return microcodes_nef;
    }
    public int[] getPositions()
    {
        // Gives each microcode entry one of 15 nondecreasing byte offsets that end at 60. Entries
        // 0 to 5 all hold 7, so the first six microcodes belong to a 7-byte first instruction. The
        // nonzero eip offsets in execute's catches (12, 19, 29, 36, 41, 54) all occur in this
        // table.
        int[] positions_nef = new int[78];
        positions_nef[0] = 7;
        positions_nef[1] = 7;
        positions_nef[2] = 7;
        positions_nef[3] = 7;
        positions_nef[4] = 7;
        positions_nef[5] = 7;
        positions_nef[6] = 9;
        positions_nef[7] = 9;
        positions_nef[8] = 12;
        positions_nef[9] = 12;
        positions_nef[10] = 12;
        positions_nef[11] = 12;
        positions_nef[12] = 12;
        positions_nef[13] = 12;
        positions_nef[14] = 19;
        positions_nef[15] = 19;
        positions_nef[16] = 19;
        positions_nef[17] = 19;
        positions_nef[18] = 19;
        positions_nef[19] = 19;
        positions_nef[20] = 19;
        positions_nef[21] = 22;
        positions_nef[22] = 22;
        positions_nef[23] = 22;
        positions_nef[24] = 22;
        positions_nef[25] = 22;
        positions_nef[26] = 22;
        positions_nef[27] = 24;
        positions_nef[28] = 24;
        positions_nef[29] = 24;
        positions_nef[30] = 24;
        positions_nef[31] = 26;
        positions_nef[32] = 26;
        positions_nef[33] = 29;
        positions_nef[34] = 29;
        positions_nef[35] = 29;
        positions_nef[36] = 29;
        positions_nef[37] = 29;
        positions_nef[38] = 29;
        positions_nef[39] = 36;
        positions_nef[40] = 36;
        positions_nef[41] = 36;
        positions_nef[42] = 36;
        positions_nef[43] = 36;
        positions_nef[44] = 36;
        positions_nef[45] = 36;
        positions_nef[46] = 39;
        positions_nef[47] = 39;
        positions_nef[48] = 39;
        positions_nef[49] = 39;
        positions_nef[50] = 39;
        positions_nef[51] = 39;
        positions_nef[52] = 41;
        positions_nef[53] = 41;
        positions_nef[54] = 41;
        positions_nef[55] = 41;
        positions_nef[56] = 49;
        positions_nef[57] = 49;
        positions_nef[58] = 49;
        positions_nef[59] = 49;
        positions_nef[60] = 49;
        positions_nef[61] = 49;
        positions_nef[62] = 49;
        positions_nef[63] = 49;
        positions_nef[64] = 49;
        positions_nef[65] = 49;
        positions_nef[66] = 51;
        positions_nef[67] = 51;
        positions_nef[68] = 54;
        positions_nef[69] = 54;
        positions_nef[70] = 54;
        positions_nef[71] = 54;
        positions_nef[72] = 54;
        positions_nef[73] = 54;
        positions_nef[74] = 60;
        positions_nef[75] = 60;
        positions_nef[76] = 60;
        positions_nef[77] = 60;
        return positions_nef;
    }
    public String getDisplayString()
    {
        // getMicrocodes is called fresh, so the listing always has 78 lines, one per entry as
        // index, colon and value, following the toString line.
        int[] microcodes_hef = getMicrocodes();
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        for(int i = 0; i < microcodes_hef.length; i++)
            sb.append(i).append(": ").append(microcodes_hef[i]).append('\n');
        return sb.toString();
    }
}
