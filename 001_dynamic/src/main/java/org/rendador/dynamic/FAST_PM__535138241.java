/*
 * Runs one precompiled block of six x86 protected-mode instructions directly against a Processor,
 * as a ProtectedModeTemplateBlock subclass. execute reads registers into locals and computes each
 * step through static ProtectedModeUCodeStaticMethods helpers. It writes registers, flags and EIP
 * back to the cpu only at its exits. A fault midway therefore leaves the cpu untouched until its
 * catch block commits the work of the instructions before the faulting one. The remaining methods
 * describe the block with fixed values, and getDisplayString prints the microcode table.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__535138241 extends ProtectedModeTemplateBlock {

/**
 * Every path returns 6, including the three fault paths. A path ends either by setting EIP from
 * the JNS or by advancing EIP and calling handleProtectedModeException.
 */
public int execute(Processor cpu)
        {
        // Matches getX86Count, and each exit returns this same value, faulting or not.
        int
            x86Count = 6;
            Segment
        ds;
            Segment
        seg0;
            int
        edx;
            int
        addr0;
            int
        loaded;

        // EDI = EDX >> 13, then load a dword from DS:[EDI*4 + 0x1cd870]
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        // Example: EDX = 0x00012345 shifted right by 13 gives 9, so the address is 1890416 + 9*4 =
        // 1890452. Nothing is stored to cpu.edi here, so the shifted value lives only inside this
        // expression.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1890416),
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx = cpu.edx))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0x0d))));

        try {
            // This is the first memory access and the first point that can throw
            // ProcessorException; cpu state is still unchanged when it does.
            loaded = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException pe) {
            // Recomputes the shifted EDI from the saved edx, since the try block kept no copy of
            // it. The load never completed, so EDI must hold the shift result, not a loaded value.
            int ediValue = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0x0d)));
            // Each flag helper takes the current cpu flag plus the shift operands, so the shift's
            // flag effects are applied as if the instructions before the load had finished
            // normally.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0x0d)));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0x0d)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0x0d)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0x0d)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0x0d)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0x0d)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0x0d)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0x0d)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1890416),
                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0x0d))));
            // Flags and EDI are committed before handleProtectedModeException, so the exception is
            // handled with the state left by the shift.
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = ediValue;
            // Adding 5 skips the instructions before the load and leaves EIP at the start of the
            // faulting load; 5 is also one of the runs in getPositions.
            cpu.eip += 5;
            cpu.handleProtectedModeException(pe);
            return x86Count;
        }

        // EDI = loaded dword, then CL = byte at DS:[EDI + EDX]
            Segment
        seg0_1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
            int
        edi;
            // The address is the loaded dword plus the original EDX; for example, a loaded 0x1000
            // and EDX 0x12345 give 0x13345. edi is assigned inside the call so that the fault path
            // and the final commit can both use it.
            int
        addr0_1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loaded)), edx);
            int
        byteValue;

        try {
            // This second memory access can only fault after the first load has succeeded.
            byteValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0_1, addr0_1);
        } catch (ProcessorException pe) {
            // These are the same shift flags as in the first fault path, still derived from the
            // saved edx, because no instruction after the shift has changed flags yet.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0x0d)));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0x0d)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0x0d)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0x0d)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0x0d)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0x0d)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0x0d)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0x0d)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    edi), edx);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            // EDI holds the loaded dword here, not the shift result, because the dword load
            // completed before the byte load faulted.
            cpu.edi = edi;
            // Adding 12 points EIP at the byte load, past the completed instructions; getPositions
            // also marks 12.
            cpu.eip += 12;
            cpu.handleProtectedModeException(pe);
            return x86Count;
        }

        // EBP -= 7, then JNS
            int
        ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx, byteValue);
            // The original EBP and the immediate 7 are kept because the carry, adjust and overflow
            // helpers below need both operands, not just the difference. ECX above was built from
            // cpu.ecx and byteValue through the CL store helper.
            int
        ebpOld;
            int
        imm;
            int
        difference;
            // Example: EBP = 10 gives a difference of 3, and EBP = 5 gives -2 (0xFFFFFFFE).
            int
        ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebpOld = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp),
                imm = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x07)));
            Segment
        cs = cpu.cs;
            // 0x18 is 24, the block length from getX86Length, so EIP is the address just past the
            // block, which is the fall-through for the jump.
            int
        EIP = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 0x00000018);
            int
        target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x003a6c);
            // Only the sign of the subtraction decides the jump, so it is computed before the
            // branch; the other SUB flags wait until the branch has succeeded.
            boolean
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            int
        newEip;

        try {
            // The helper uses sflag to choose between target and the fall-through EIP. With EBP =
            // 5 the difference -2 has its sign set, so under x86 JNS rules the fall-through is
            // taken. With EBP = 10 the jump uses target.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, EIP, target, sflag);
        } catch (ProcessorException e) {
            // A fault from the jump comes after CL, EBP and every SUB flag are final, so this path
            // commits all of them. The shift flags are not needed here because SUB writes each
            // flag the shift wrote, plus the auxiliary carry.
            int ecxValue = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx, byteValue);
            int ebpValue = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
            int reg2;
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpOld),
                    imm);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, imm, reg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, imm, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = edi;
            cpu.ebp = ebpValue;
            cpu.ecx = ecxValue;
            // Adding 18 places EIP at the start of the jump, the last instruction, matching the 18
            // run in getPositions.
            cpu.eip += 18;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }

            int
        reg2;
            // On the normal path the remaining SUB flags are computed only now that the jump can
            // no longer fault; they are the same values the third fault path commits.
            boolean
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpOld), imm);
            boolean
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean
        aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, imm, reg2);
            boolean
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, imm, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // All registers and flags are written together at the end. EIP takes newEip rather than an
        // increment because the jump helper already chose between target and fall-through.
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        cpu.eip = newEip;
        cpu.edi = edi;
        cpu.ebp = ebp;
        cpu.ecx = ecx;
        return x86Count;
    }

        /**
         * This is the byte length of the six instructions; execute passes the same 24 (0x18) when
         * computing the fall-through EIP.
         */
        public int  getX86Length()
        {
        return 24;
        }

        /**
         * This is the same count as the x86Count local in execute.
         */
        public int getX86Count()
        {
        return 6;
        }

    /**
     * Builds a new 31-entry array on each call, so changing a returned array does not affect later
     * calls. The values are fixed, and the array has the same length as getPositions.
     */
    public int[]  getMicrocodes()
    {
        int[]
            ucodes = new int[31];

        ucodes[0] = 220;
        ucodes[1] = 206;
        ucodes[2] = 208;
        ucodes[3] = 26;
        ucodes[4] = 13;
        ucodes[5] = 96;
        ucodes[6] = 206;
        ucodes[7] = 210;
        ucodes[8] = 14;
        ucodes[9] = 229;
        ucodes[10] = 1890416;
        ucodes[11] = 334;
        ucodes[12] = 169;
        ucodes[13] = 206;
        ucodes[14] = 0;
        ucodes[15] = 14;
        ucodes[16] = 314;
        ucodes[17] = 309;
        ucodes[18] = 22;
        ucodes[19] = 94;
        ucodes[20] = 0;
        ucodes[21] = 241;
        ucodes[22] = 168;
        ucodes[23] = 7;
        ucodes[24] = 16;
        ucodes[25] = 257;
        ucodes[26] = 167;
        ucodes[27] = 2;
        ucodes[28] = 255;
        ucodes[29] = 14956;
        ucodes[30] = 422;
        return ucodes;
    }

    /**
     * Has 31 entries like getMicrocodes, in six runs of equal values (2, 5, 12, 15, 18, 24),
     * matching the count of 6. The last value equals getX86Length, and 5, 12 and 18 are the EIP
     * steps the fault paths use.
     */
    public int[]  getPositions()
    {
        int[]
            positions = new int[31];

        positions[0] = 2;
        positions[1] = 2;
        positions[2] = 5;
        positions[3] = 5;
        positions[4] = 5;
        positions[5] = 5;
        positions[6] = 5;
        positions[7] = 5;
        positions[8] = 12;
        positions[9] = 12;
        positions[10] = 12;
        positions[11] = 12;
        positions[12] = 12;
        positions[13] = 12;
        positions[14] = 12;
        positions[15] = 15;
        positions[16] = 15;
        positions[17] = 15;
        positions[18] = 15;
        positions[19] = 15;
        positions[20] = 15;
        positions[21] = 18;
        positions[22] = 18;
        positions[23] = 18;
        positions[24] = 18;
        positions[25] = 18;
        positions[26] = 18;
        positions[27] = 24;
        positions[28] = 24;
        positions[29] = 24;
        positions[30] = 24;
        return positions;
    }

    /**
     * Starts with toString() and a newline, then adds one "index: value" line per microcode entry,
     * for example "0: 220".
     */
    public String getDisplayString()
    {
        StringBuilder
            sb = new StringBuilder();
        int[]
            ucodes;

        sb.append(toString());
        sb.append('\n');
        ucodes = getMicrocodes();
        for (int i = 0; i < ucodes.length; i++)
            {
                sb.append(i);
                sb.append(": ");
                sb.append(ucodes[i]);
                sb.append('\n');
            }
        return sb.toString();
    }
}
