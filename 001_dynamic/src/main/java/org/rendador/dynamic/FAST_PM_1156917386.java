/*
 * Runs a compiled block of seven emulated x86 instructions, 26 bytes long, in protected mode. It
 * works on local copies of the registers and writes them back to the Processor only at the end.
 * Data flows from esi, shifted right by 13, into a dword lookup at 0x1cd870 scaled by that index,
 * then a byte load at the looked-up value plus esi into edx, then ebp minus 7 and an increment of
 * the SI part of esi, ending in a conditional jump on the sign of that subtraction. Each of the
 * three steps that can throw ProcessorException has its own handler, which commits the state
 * reached before the faulting instruction, moves eip to that instruction and passes the fault to
 * the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Compiled block whose execute method covers the whole instruction run; the getters below report
 * its length, instruction count and microcode listing.
 */
public class FAST_PM_1156917386 extends ProtectedModeTemplateBlock {
    /**
     * Returns 7 on every path, the same value getX86Count reports, whether the block completes or
     * stops at a fault.
     */
    public int execute(Processor processor) {
        int countVal = 7;
        Segment ds = processor.ds;
        // DS is read once from the processor into ds, and both memory loads use that same segment.
        Segment seg0_nef_node_1_n_1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int esi = processor.esi;
        // Base of the first address is the constant 0x1cd870, built through the immediate-address
        // helper.
        int addr0_nef_node_2_2_spull_78_n_1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x1cd870);
        // Nested from the inside out: esi is copied to edi, edi is shifted right by 13, and the
        // result is stored as edi and scaled onto the base by the 4EDI step. With esi 0x4000 the
        // index is 2 and the address 0x1cd878.
        int addr0_nef_node_2_2_n_1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(addr0_nef_node_2_2_spull_78_n_1, ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
        int reg0_hef_node_1_n_1;
        try {
            // First step that can fault; the result is held in a local and no processor register
            // has been written yet.
            reg0_hef_node_1_n_1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_nef_node_1_n_1, addr0_nef_node_2_2_n_1);
        } catch (ProcessorException pe) {
            // On a fault, commit the state reached so far and point eip at the faulting instruction
            int shrEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // The shift has already finished when this load faults, so its flags are recomputed
            // from the original esi, since no shift result was kept outside the try.
            boolean shrCarry = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(processor.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean shrParity = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(processor.getParityFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean shrZero = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(processor.getZeroFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean shrSign = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(processor.getSignFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean shrOverflow = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(processor.getOverflowFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x1cd870), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
            // Only the shift's results are committed here, because the faulting load never wrote
            // its target.
            processor.setOverflowFlag(shrOverflow);
            processor.setSignFlag(shrSign);
            processor.setZeroFlag(shrZero);
            processor.setParityFlag(shrParity);
            processor.setCarryFlag(shrCarry);
            processor.edi = shrEdi;
            // Moves eip forward by 5, the offset where the faulting load instruction starts; 5
            // also appears among the offsets in getPositions.
            processor.eip += 5;
            // The fault is handed over only after the partial state is stored, so the handler sees
            // registers as they stood just before the load.
            processor.handleProtectedModeException(pe);
            // Still returns 7 so the caller's instruction count matches the success path.
            return countVal;
        }
        // Second load reuses the same DS segment value.
        Segment seg0_nef_node_29_29_n_1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Dword fetched from the table becomes the new edi.
        int reg0_nef_node_31_31_n_1 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_hef_node_1_n_1);
        // Address is the new edi plus esi, starting from a reset address; esi here is still the
        // unmodified value because the SI increment comes later.
        int addr0_nef_node_27_27_n_1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), reg0_nef_node_31_31_n_1), esi);
        int addr0_hef_node_27_27_n_1;
        try {
            // Byte load that can fault; it reads through the address just formed.
            addr0_hef_node_27_27_n_1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0_nef_node_29_29_n_1, addr0_nef_node_27_27_n_1);
        } catch (ProcessorException pe) {
            // Flags are still those of the shift, since the move into edi does not change flags.
            boolean shrCarry = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(processor.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean shrParity = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(processor.getParityFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean shrZero = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(processor.getZeroFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean shrSign = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(processor.getSignFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean shrOverflow = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(processor.getOverflowFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), reg0_nef_node_31_31_n_1), esi);
            processor.setOverflowFlag(shrOverflow);
            processor.setSignFlag(shrSign);
            processor.setZeroFlag(shrZero);
            processor.setParityFlag(shrParity);
            processor.setCarryFlag(shrCarry);
            // edi gets the dword loaded by the instruction that completed before this fault.
            processor.edi = reg0_nef_node_31_31_n_1;
            // 12 is the offset of the faulting byte-load instruction within the block.
            processor.eip += 12;
            processor.handleProtectedModeException(pe);
            return countVal;
        }
        // Merges the loaded byte into the old edx value, so the rest of edx carries over from
        // processor.edx.
        int reg0_nef_node_39_39_n_1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(processor.edx, addr0_hef_node_27_27_n_1);
        // Immediate 7 is the subtrahend for ebp.
        int reg1_nef_node_41_41_n_1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7);
        int reg0_nef_node_33_33_n_1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(processor.ebp);
        // ebp minus 7 in 32-bit arithmetic; with ebp 3 the result is 0xFFFFFFFC.
        int int_node_37_37_n_1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_node_33_33_n_1, reg1_nef_node_41_41_n_1);
        // Kept as the value to commit to ebp on both the jump-fault path and the success path.
        int reg0_nef_node_45_45_n_1 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(int_node_37_37_n_1);
        // Reads the SI part of the original esi and adds one.
        int reg0_nef_node_51_51_n_1 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi));
        // Merges the incremented value back into esi, with the old esi passed in alongside it.
        int esi_nef_node_53_53_n_1 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi, reg0_nef_node_51_51_n_1);
        // Computes eip plus 26, the address just past this block, as the base for the conditional
        // jump.
        int eip_nef_node_55_55_sword_23_n_1 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 26);
        Segment eip_nef_node_55_55_sseg_20_n_1 = processor.cs;
        // Immediate operand handed to the jump helper.
        int eip_nef_node_55_55_toReg_31_n_1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(18222);
        // Sign of ebp minus 7 decides the jump; in the ebp 3 example the result is negative, so
        // the JNS condition is not met.
        boolean eip_nef_node_55_55_isNegative_34_n_1 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(int_node_37_37_n_1);
        int eip_nef_node_55_55_condition_36_n_1;
        try {
            // Chooses the next eip from cs, the updated eip, the operand and the sign, and may
            // throw.
            eip_nef_node_55_55_condition_36_n_1 = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(eip_nef_node_55_55_sseg_20_n_1, eip_nef_node_55_55_sword_23_n_1, eip_nef_node_55_55_toReg_31_n_1, eip_nef_node_55_55_isNegative_34_n_1);
        } catch (ProcessorException pe) {
            // Every earlier instruction has completed by now, so the subtraction's flags are
            // computed here as on the success path.
            int reg2_nef_node_sub_n_1 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_node_33_33_n_1);
            boolean flags0_nef_node_79_79_n_1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_node_sub_n_1, reg1_nef_node_41_41_n_1);
            boolean flags0_nef_node_71_71_n_1 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(int_node_37_37_n_1);
            boolean flags0_nef_node_67_67_n_1 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(int_node_37_37_n_1, reg1_nef_node_41_41_n_1, reg2_nef_node_sub_n_1);
            boolean flags0_nef_node_63_63_n_1 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(int_node_37_37_n_1);
            boolean flags0_nef_node_75_75_n_1 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(int_node_37_37_n_1, reg1_nef_node_41_41_n_1, reg2_nef_node_sub_n_1);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // The sign flag reuses the value that drove the jump, so it always agrees with the
            // branch decision.
            processor.setOverflowFlag(flags0_nef_node_75_75_n_1);
            processor.setSignFlag(eip_nef_node_55_55_isNegative_34_n_1);
            processor.setZeroFlag(flags0_nef_node_63_63_n_1);
            processor.setAuxiliaryCarryFlag(flags0_nef_node_67_67_n_1);
            processor.setParityFlag(flags0_nef_node_71_71_n_1);
            processor.setCarryFlag(flags0_nef_node_79_79_n_1);
            // All four changed registers are committed because the fault comes from the last
            // instruction.
            processor.edi = reg0_nef_node_31_31_n_1;
            processor.esi = esi_nef_node_53_53_n_1;
            processor.ebp = reg0_nef_node_45_45_n_1;
            processor.edx = reg0_nef_node_39_39_n_1;
            // 20 is the offset of the jump instruction, so eip points at it when the fault is
            // handled.
            processor.eip += 20;
            processor.handleProtectedModeException(pe);
            return countVal;
        }
        // reg2 holds the original ebp, which the carry, auxiliary-carry and overflow helpers need
        // alongside the result and the subtrahend.
        int reg2_nef_node_sub_n_1 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_node_33_33_n_1);
        boolean flags0_nef_node_79_79_n_1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_node_sub_n_1, reg1_nef_node_41_41_n_1);
        boolean flags0_nef_node_71_71_n_1 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(int_node_37_37_n_1);
        boolean flags0_nef_node_67_67_n_1 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(int_node_37_37_n_1, reg1_nef_node_41_41_n_1, reg2_nef_node_sub_n_1);
        boolean flags0_nef_node_63_63_n_1 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(int_node_37_37_n_1);
        boolean flags0_nef_node_75_75_n_1 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(int_node_37_37_n_1, reg1_nef_node_41_41_n_1, reg2_nef_node_sub_n_1);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Flags are written to the processor only after the jump helper has returned without
        // throwing.
        processor.setOverflowFlag(flags0_nef_node_75_75_n_1);
        processor.setSignFlag(eip_nef_node_55_55_isNegative_34_n_1);
        processor.setZeroFlag(flags0_nef_node_63_63_n_1);
        processor.setAuxiliaryCarryFlag(flags0_nef_node_67_67_n_1);
        processor.setParityFlag(flags0_nef_node_71_71_n_1);
        processor.setCarryFlag(flags0_nef_node_79_79_n_1);
        // eip is replaced by the helper's result rather than advanced, since the jump helper
        // already includes the 26-byte length.
        processor.eip = eip_nef_node_55_55_condition_36_n_1;
        // Registers are committed last, so the processor never sees a half-finished block on this
        // path.
        processor.edi = reg0_nef_node_31_31_n_1;
        processor.esi = esi_nef_node_53_53_n_1;
        processor.ebp = reg0_nef_node_45_45_n_1;
        processor.edx = reg0_nef_node_39_39_n_1;
        return countVal;
    }
    /**
     * Byte length of the emulated instructions, matching the 26 passed to the eip update.
     */
    public int getX86Length() {return 26;}
    /**
     * Instruction count, equal to the value execute returns.
     */
    public int getX86Count() {return 7;}
    /**
     * Builds a new 35-entry array on each call.
     */
    public int[] getMicrocodes() { int[] ret = new int[35]; ret[0] = 0xcc; ret[1] = 0xce; ret[2] = 0xd0; ret[3] = 0x1a; ret[4] = 0xd; ret[5] = 0x60; ret[6] = 0xce; ret[7] = 0xd2; ret[8] = 0xe; ret[9] = 0xe5; ret[10] = 0x1cd870; ret[11] = 0x14e; ret[12] = 0xa9; ret[13] = 0xce; ret[14] = 0x0; ret[15] = 0xe; ret[16] = 0x13a; ret[17] = 0x139; ret[18] = 0x16; ret[19] = 0x73; ret[20] = 0x0; ret[21] = 0x30; ret[22] = 0x36; ret[23] = 0x28; ret[24] = 0x38; ret[25] = 0xf1; ret[26] = 0xa8; ret[27] = 0x7; ret[28] = 0x10; ret[29] = 0x101; ret[30] = 0xa7; ret[31] = 0x2; ret[32] = 0xff; ret[33] = 0x472e; ret[34] = 0x1a6;return ret;}
    /**
     * Gives one offset for each of the 35 microcode entries, in the same order; the offsets 5, 12,
     * 20 and 26 used in execute appear here.
     */
    public int[] getPositions() { int[] ret = new int[35]; ret[0] = 0x2; ret[1] = 0x2; ret[2] = 0x5; ret[3] = 0x5; ret[4] = 0x5; ret[5] = 0x5; ret[6] = 0x5; ret[7] = 0x5; ret[8] = 0xc; ret[9] = 0xc; ret[10] = 0xc; ret[11] = 0xc; ret[12] = 0xc; ret[13] = 0xc; ret[14] = 0xc; ret[15] = 0xf; ret[16] = 0xf; ret[17] = 0xf; ret[18] = 0xf; ret[19] = 0xf; ret[20] = 0xf; ret[21] = 0x11; ret[22] = 0x11; ret[23] = 0x11; ret[24] = 0x11; ret[25] = 0x14; ret[26] = 0x14; ret[27] = 0x14; ret[28] = 0x14; ret[29] = 0x14; ret[30] = 0x14; ret[31] = 0x1a; ret[32] = 0x1a; ret[33] = 0x1a; ret[34] = 0x1a;return ret;}
    /**
     * Prints toString, then one line per microcode with its index and decimal value, calling
     * getMicrocodes each time.
     */
    public String getDisplayString() { StringBuilder sb = new StringBuilder(); sb.append(toString()).append('\n'); int[] micro = getMicrocodes(); for (int i =0; i< micro.length; i++) {sb.append(i).append(": ").append(micro[i]).append('\n');} return sb.toString();}
}
