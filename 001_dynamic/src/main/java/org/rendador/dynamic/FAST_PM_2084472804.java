/*
 * Runs a fixed run of eight x86 instructions (see getX86Count) in protected mode against a
 * Processor: two byte stores, a shift of ESI into EDI, a table load, a byte load into BL, then a
 * compare and a conditional jump. The work is done in local copies of registers and flags. The cpu
 * fields are written only at the end, or when a step throws ProcessorException. On a fault, each
 * catch block commits the state left by the steps that finished, sets eip to the start offset of
 * the faulting step, and passes the exception to handleProtectedModeException. getMicrocodes and
 * getPositions describe the same block as two parallel 44-entry arrays, and getDisplayString
 * prints the first of them.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields of its own, so each call to execute depends only on the Processor passed in.
 */
public class FAST_PM_2084472804 extends ProtectedModeTemplateBlock {

    /**
     * Every path returns 8, faulting or not, which matches getX86Count. On entry cpu.eip holds the
     * start of the block, and every catch offset below counts from that value.
     */
    public int execute(Processor cpu) {

        // These locals hold flag results until they are committed. On the success path only the
        // compare's flags ever reach the cpu.
        boolean OVERFLOW, CARRY, SIGN, ZERO, AUX, PARITY;
        int EIP;
        int REG0, REG1, REG2;
        Segment SEG0_NE;
        int ADDR0_NE;
        int EDI;

        // DS is read once and reused by each of the four memory steps.
        Segment DS = cpu.ds;

        //Microcode: store byte 1 at DS:2678988
        SEG0_NE = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(DS);
        // Nothing has been changed locally before this store, so a fault here needs no register or
        // flag write-back.
        ADDR0_NE = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678988);
        REG0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(1);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(SEG0_NE, ADDR0_NE, REG0);
        } catch (ProcessorException e) {
            ADDR0_NE = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678988);
            // The offset is 0 because the faulting store is the first step of the block.
            EIP = cpu.eip + 0;
            cpu.eip = EIP;
            cpu.handleProtectedModeException(e);
            return 8;//x86 count
        }

        //Microcode: store byte 1 at DS:2678987
        SEG0_NE = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(DS);
        ADDR0_NE = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678987);
        REG0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(1);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(SEG0_NE, ADDR0_NE, REG0);
        } catch (ProcessorException e) {
            ADDR0_NE = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678987);
            // 7 is where the second store starts: the first seven entries of getPositions carry
            // the value 7, which is the end of the first store.
            EIP = cpu.eip + 7;
            cpu.eip = EIP;
            cpu.handleProtectedModeException(e);
            return 8;//x86 count
        }

        //Microcode: EDI = ESI >> 13, then load the dword at DS:1890416 indexed by EDI
        SEG0_NE = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(DS);
        // ESI is read once and never written back, because no step in this block changes it.
        int ESI = cpu.esi;
        ADDR0_NE = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890416),
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ESI))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
        try {
            REG0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(SEG0_NE, ADDR0_NE);
        } catch (ProcessorException e) {
            // The shift finished before the load faulted, so its EDI value is rebuilt from ESI and
            // committed. The same expression chain is repeated for each flag because the shift
            // result was never kept in a local. AUX is not written on this path.
            EDI = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ESI))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            CARRY = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ESI)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            PARITY = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ESI))),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ZERO = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ESI))),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            SIGN = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ESI))),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            OVERFLOW = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ESI)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ADDR0_NE = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890416),
                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ESI))),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
            cpu.setOverflowFlag(OVERFLOW);
            cpu.setSignFlag(SIGN);
            cpu.setZeroFlag(ZERO);
            cpu.setParityFlag(PARITY);
            cpu.setCarryFlag(CARRY);
            cpu.edi = EDI;
            // 19 is the position value just before the group of entries marked 26 in getPositions.
            // That group is where the dword load sits.
            EIP = cpu.eip + 19;
            cpu.eip = EIP;
            cpu.handleProtectedModeException(e);
            return 8;//x86 count
        }

        //Microcode: EDI = loaded dword, then load the byte at DS:EDI + ESI
        SEG0_NE = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(DS);
        ADDR0_NE = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                EDI = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(REG0)), ESI);
        try {
            REG0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(SEG0_NE, ADDR0_NE);
        } catch (ProcessorException e) {
            // The compare has not run yet, so the flags committed here are the shift's flags,
            // recomputed from ESI again. EBX is not written because BL has not been loaded.
            CARRY = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ESI)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            PARITY = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ESI))),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ZERO = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ESI))),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            SIGN = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ESI))),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            OVERFLOW = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ESI)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ADDR0_NE = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    EDI), ESI);
            cpu.setOverflowFlag(OVERFLOW);
            cpu.setSignFlag(SIGN);
            cpu.setZeroFlag(ZERO);
            cpu.setParityFlag(PARITY);
            cpu.setCarryFlag(CARRY);
            cpu.edi = EDI;
            // 26 is the start of the byte-load step: the value that precedes the 29 group in
            // getPositions.
            EIP = cpu.eip + 26;
            cpu.eip = EIP;
            cpu.handleProtectedModeException(e);
            return 8;//x86 count
        }

        //Microcode: BL = loaded byte, compare BL with 118 and jump if equal
        int EBX = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(cpu.ebx, REG0);
        Segment CS = cpu.cs;
        // EIP is derived from cpu.eip and 34, the value of getX86Length, so the jump step starts
        // from the end of the block. cpu.eip itself is left at the block start so the catch offset
        // below still applies.
        EIP = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 34);
        // REG0 carries the immediate 14 into the jump step, together with CS, the advanced EIP and
        // ZERO.
        REG0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(14);
        int BL = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BL_ebx(EBX);
        REG1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(118);
        // If BL is 118, the subtraction yields 0, so ZERO is set and the jump step receives true.
        int RESULT = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(BL, REG1);
        // ZERO is computed before the jump because the jump step needs it. The remaining compare
        // flags are computed afterwards.
        ZERO = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(RESULT);
        try {
            EIP = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(CS, EIP, REG0, ZERO);
        } catch (ProcessorException e) {
            // The compare has finished, so all six of its flags are committed along with EDI and
            // EBX. eip is set to 32, the start of the jump step, which is the value before the
            // final 34 group in getPositions.
            CARRY = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(RESULT);
            PARITY = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(RESULT);
            REG2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(BL);
            AUX = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(RESULT, REG1, REG2);
            SIGN = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(RESULT);
            OVERFLOW = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(RESULT, REG1, REG2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(OVERFLOW);
            cpu.setSignFlag(SIGN);
            cpu.setZeroFlag(ZERO);
            cpu.setAuxiliaryCarryFlag(AUX);
            cpu.setParityFlag(PARITY);
            cpu.setCarryFlag(CARRY);
            cpu.edi = EDI;
            cpu.ebx = EBX;
            EIP = cpu.eip + 32;
            cpu.eip = EIP;
            cpu.handleProtectedModeException(e);
            return 8;//x86 count
        }
        // These values replace the shift's flags, which are never committed on the success path.
        // Only the compare's results reach the cpu.
        CARRY = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(RESULT);
        PARITY = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(RESULT);
        REG2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(BL);
        AUX = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(RESULT, REG1, REG2);
        SIGN = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(RESULT);
        OVERFLOW = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(RESULT, REG1, REG2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(OVERFLOW);
        cpu.setSignFlag(SIGN);
        cpu.setZeroFlag(ZERO);
        cpu.setAuxiliaryCarryFlag(AUX);
        cpu.setParityFlag(PARITY);
        cpu.setCarryFlag(CARRY);
        // cpu.eip takes whatever EIP the jump step returned. That value was built from the end of
        // the block, not from the catch offsets.
        cpu.eip = EIP;
        cpu.edi = EDI;
        cpu.ebx = EBX;

        // The count is 8 whether or not the branch was taken.
        return 8;//X86 Count
    }

    /**
     * This is the same 34 passed to the EIP update in execute, and the last value in getPositions.
     */
    public int getX86Length() {
        return 34;
    }

    /**
     * This equals the value every path of execute returns.
     */
    public int getX86Count() {
        return 8;
    }

    /**
     * A fresh array is built on each call, so a caller can change the result without affecting
     * later calls. It holds 44 entries in four rows.
     */
    public int[] getMicrocodes() {
        int[] microcodes = {
            8, 1, 14, 229, 2678988, 66, 0,
            8, 1, 14, 229, 2678987, 66, 0,
            204, 206, 208, 26, 13, 96, 206, 210, 14, 229, 1890416, 334, 169, 206, 0,
            14, 314, 313, 22, 81, 0, 131, 26, 118, 16, 44, 2, 8, 14, 45
        };
        return microcodes;
    }

    /**
     * There is one entry per microcode, in the same order, so this array must keep the same
     * 44-entry length as getMicrocodes. The values rise 7, 14, 16, 19, 26, 29, 32, 34. Each catch
     * offset in execute is the value just before the faulting step's group; for example, the dword
     * load's catch uses 19.
     */
    public int[] getPositions() {
        int[] positions = {
            7, 7, 7, 7, 7, 7, 7,
            14, 14, 14, 14, 14, 14, 14,
            16, 16,
            19, 19, 19, 19, 19, 19,
            26, 26, 26, 26, 26, 26, 26,
            29, 29, 29, 29, 29, 29,
            32, 32, 32, 32, 32,
            34, 34, 34, 34
        };
        return positions;
    }

    /**
     * The text is the toString line followed by one "index: value" line per microcode. For
     * example, the first line after the header is "0: 8".
     */
    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int[] microcode = getMicrocodes();
        for (int i = 0; i < microcode.length; i++) {
            sb.append(i).append(": ").append(microcode[i]).append('\n');
        }
        return sb.toString();
    }

}
