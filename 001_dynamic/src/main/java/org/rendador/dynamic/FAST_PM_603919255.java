/*
 * Runs five protected-mode x86 instructions as one block: it ANDs DL with a byte read from DS at a
 * fixed address, loads a second DS byte into AL, masks AL with 16 and then EAX with 255, and ends
 * with a JNZ on the masked EAX. execute computes every result in locals and writes registers,
 * flags and eip to the Processor only after the last step that can throw. Each throwing step has a
 * catch that first commits what the instructions before it produced. It then moves eip to the
 * start of the faulting instruction and passes the exception to handleProtectedModeException. The
 * other methods describe the block: its byte length, instruction count, microcode list with
 * matching positions, and a printable dump.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_603919255 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 5 on every path, the same value as getX86Count, whether the block completes or a
     * fault is handed off.
     */
    public int execute(org.rendador.emulator.processor.Processor p)
    {
        // first memory byte, later ANDed into DL
        Segment ds;
        // DS is read from the processor once here and reused for the second load.
        Segment firstSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = p.ds);
        int firstAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2667506);
        int firstByte;
        try {
            // A fault here comes before any instruction has finished, so the catch changes no
            // register or flag and leaves eip at the block start.
            firstByte = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_BYTE_seg0_addr0(firstSeg, firstAddr);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2667506);
            p.eip += 0;
            p.handleProtectedModeException(e);
            return 5;
        }

        // second memory byte, loaded into AL
        Segment secondSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int secondAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678993);
        int secondByte;
        try {
            secondByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(secondSeg, secondAddr);
        } catch (ProcessorException e) {
            // commit the DL AND and its flags before raising the fault
            int faultEdx;
            // The second load belongs to the second instruction, so the first one (DL AND the
            // first byte) is completed here with its 8-bit flags. eip is then advanced 6, the
            // position where the second instruction begins according to getPositions.
            int faultNewEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(faultEdx = p.edx,
                    ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(faultEdx), firstByte));
            // The carry and overflow helpers take no operand, so their values cannot depend on the
            // AND result.
            boolean faultCarry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean faultParity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(faultEdx), firstByte));
            boolean faultZero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(faultEdx), firstByte));
            boolean faultSign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(faultEdx), firstByte));
            boolean faultOverflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678993);
            p.setOverflowFlag(faultOverflow);
            p.setSignFlag(faultSign);
            p.setZeroFlag(faultZero);
            p.setParityFlag(faultParity);
            p.setCarryFlag(faultCarry);
            p.edx = faultNewEdx;
            p.eip += 6;
            p.handleProtectedModeException(e);
            return 5;
        }

        // AL = byte; AL &= 16; EAX &= 255
        int newAl;
        int maskedEax;
        // The byte is stored into AL, AL is ANDed with 16, and the whole EAX is ANDed with 255.
        // For example, eax 0x12345678 with byte 0x3F gives 0x1234563F, then 0x12345610, then 0x10,
        // so ZF is clear and JNZ takes the branch.
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(maskedEax = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(
                        newAl = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(p.eax, secondByte),
                        ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(newAl),
                                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255)));
        int edx;
        // DL is recomputed on this path because the value built in the catch above is local to
        // that catch.
        int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edx = p.edx,
                ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx), firstByte));

        // JNZ
        Segment cs = p.cs;
        // The next eip is the block start plus the full length of 20; the JNZ offset of 6 is
        // relative to it.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(p.eip, 20);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(6);
        // ZF comes only from the 32-bit masked EAX, so the flags committed below describe the last
        // AND, not the DL AND.
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(maskedEax);
        int jumpTarget;
        try {
            // Computing the target can throw, so zero and maskedEax are ready beforehand and the
            // catch can commit them.
            jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zero);
        } catch (ProcessorException e) {
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(maskedEax);
            int faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edx,
                    ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx), firstByte));
            boolean faultCarry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean faultParity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(maskedEax);
            boolean faultSign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(maskedEax);
            boolean faultOverflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            p.setOverflowFlag(faultOverflow);
            p.setSignFlag(faultSign);
            p.setZeroFlag(zero);
            p.setParityFlag(faultParity);
            p.setCarryFlag(faultCarry);
            p.edx = faultEdx;
            p.eax = faultEax;
            // Both ANDs and the AL load are committed, and eip moves 18 so that it points at the
            // JNZ itself.
            p.eip += 18;
            p.handleProtectedModeException(e);
            return 5;
        }

        // Nothing has reached the processor yet; every write below happens only after the jump
        // target is known.
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(maskedEax);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(maskedEax);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        p.setOverflowFlag(overflow);
        p.setSignFlag(sign);
        p.setZeroFlag(zero);
        p.setParityFlag(parity);
        p.setCarryFlag(carry);
        // eip is replaced by the computed target rather than advanced by the length.
        p.eip = jumpTarget;
        p.edx = newEdx;
        p.eax = newEax;
        return 5;
    }

    /**
     * Equals the last entry of getPositions and the length passed to EIP_UPDATE in execute.
     */
    public int getX86Length()
    { return 20; }

    public int getX86Count()
    { return 5; }

    public int[] getMicrocodes()
    {
        // Holds 31 entries, paired index for index with getPositions; the two fixed addresses used
        // by execute appear at indices 3 and 11.
        int[] ucodes = new int[31];
        ucodes[0] = 110;
	ucodes[1] = 14;
	ucodes[2] = 229;
	ucodes[3] = 2667506;
	ucodes[4] = 88;
	ucodes[5] = 57;
	ucodes[6] = 115;
	ucodes[7] = 39;
	ucodes[8] = 0;
	ucodes[9] = 14;
	ucodes[10] = 229;
	ucodes[11] = 2678993;
	ucodes[12] = 22;
	ucodes[13] = 24;
	ucodes[14] = 0;
	ucodes[15] = 34;
	ucodes[16] = 26;
	ucodes[17] = 16;
	ucodes[18] = 57;
	ucodes[19] = 24;
	ucodes[20] = 39;
	ucodes[21] = 152;
	ucodes[22] = 168;
	ucodes[23] = 255;
	ucodes[24] = 57;
	ucodes[25] = 155;
	ucodes[26] = 191;
	ucodes[27] = 2;
	ucodes[28] = 8;
	ucodes[29] = 6;
	ucodes[30] = 23;

        return ucodes;
    }

    public int[] getPositions()
    {
        // The values never decrease and take only 6, 11, 13, 18 and 20, ending at getX86Length.
        // The values 6 and 18 are also the eip advances used by the fault paths.
        int[] pos = new int[31];
        pos[0] = 6;
	pos[1] = 6;
	pos[2] = 6;
	pos[3] = 6;
	pos[4] = 6;
	pos[5] = 6;
	pos[6] = 6;
	pos[7] = 6;
	pos[8] = 6;
	pos[9] = 11;
	pos[10] = 11;
	pos[11] = 11;
	pos[12] = 11;
	pos[13] = 11;
	pos[14] = 11;
	pos[15] = 13;
	pos[16] = 13;
	pos[17] = 13;
	pos[18] = 13;
	pos[19] = 13;
	pos[20] = 13;
	pos[21] = 18;
	pos[22] = 18;
	pos[23] = 18;
	pos[24] = 18;
	pos[25] = 18;
	pos[26] = 18;
	pos[27] = 20;
	pos[28] = 20;
	pos[29] = 20;
	pos[30] = 20;

        return pos;
    }

    /**
     * Prints toString() and then one "index: code" line per microcode, for example "3: 2667506".
     */
    public String getDisplayString()
    {
        StringBuilder out = new StringBuilder();
        out.append(toString());
        out.append('\n');
        int[] u = getMicrocodes();
        for (int i = 0; i < u.length; i++) {
            out.append(i);
            out.append(": ");
            out.append(u[i]);
            out.append('\n');
        }
        return out.toString();
    }
}
