/*
 * Runs a fixed, straight-line sequence of ten x86 instructions compiled into one block. It zeroes
 * EDX, copies ECX to EAX and divides EDX:EAX by EBP. It then clamps the quotient to at most 2048
 * with a SUB/SBB/AND/ADD sequence, loads EBX with an immediate and takes a relative jump.
 * Intermediate results stay in locals and reach the Processor fields at only three commit points:
 * the normal end of execute, or one of the two catch blocks, which write back just the state of
 * the instructions completed before the fault.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_292923947 extends ProtectedModeTemplateBlock
{

    /**
     * Returns 10, the same count getX86Count reports, whether the block runs to the end or stops
     * at a fault.
     */
    public int execute(Processor cpu)
    {
        int state = 10;

        int edx = cpu.edx;
        // XOR of EDX with itself, so edxXor is 0 and the DIV below divides just the 32-bit value
        // copied from ECX.
        int edxXor = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
        int ecx = cpu.ecx;
        int eaxFromEcx = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx));
        // EBP is the divisor; if the DIV helper throws a ProcessorException, the catch below
        // commits only what ran before the DIV.
        int divisor = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        int quotient;
        try
        {
            quotient = ProtectedModeUCodeStaticMethods.eax_nef_DIV_O32_edx_eax_reg0(edxXor, eaxFromEcx, divisor);
        } catch (ProcessorException pe)
        {
            // Commit the state of the instructions preceding the DIV
            int eaxStore = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx));
            // The catch rebuilds EAX, EDX and the XOR flags from the saved inputs, because no cpu
            // field has been written yet and the fields must show exactly the XOR and MOV that
            // completed.
            int edxStore = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));

            // Only the flags produced by XOR are committed here; MOV does not change flags, so
            // these are the flags in force when DIV starts.
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32());
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);

            cpu.edx = edxStore;
            cpu.eax = eaxStore;
            // Adding 4 leaves EIP at the DIV itself, since getPositions marks offset 4 as the end
            // of the two instructions before it, so the exception is raised at the faulting
            // instruction.
            cpu.eip += 4;
            cpu.handleProtectedModeException(pe);
            // Returning here skips every later instruction, and none of their results have been
            // written to cpu.
            return state;
        }

        int eaxLoaded = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(quotient);
        // The remainder DIV would leave in EDX is never kept, since this MOV overwrites EDX with
        // the bound 2048.
        int edxStore = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2048));
        int edxLoaded = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxStore);
        // difference is quotient minus 2048, wrapped to 32 bits, and becomes the new EAX.
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(eaxLoaded,
                edxLoaded)));

        // SBB uses the carry produced by the preceding SUB
        int ecxStore = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx),
                ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(eaxLoaded),
                        edxLoaded) ? 1 : 0));
        // Since SBB used ECX for both operands, ecxStore is 0 when the SUB did not borrow and -1
        // (all bits set) when the quotient was below 2048 unsigned; the AND therefore keeps
        // difference or clears it to 0.
        int eaxMasked = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(difference,
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecxStore))));
        int edxAddend = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxStore);
        // Adding 2048 back yields the unsigned minimum of quotient and 2048. For quotient 100, SUB
        // borrows, so the mask is -1 and -1948 + 2048 = 100. For quotient 5000 there is no borrow,
        // the mask is 0 and 0 + 2048 = 2048.
        int sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(eaxMasked, edxAddend);
        int eaxStore = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(sum);
        // MOV does not touch flags, which is why the flags committed later are those of the ADD.
        int ebxStore = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1073741823));

        Segment cs = cpu.cs;
        // The jump is relative to the address after all 29 bytes of the block, so the next EIP is
        // derived from the block length before the offset 364 is applied.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 29);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(364);
        int targetEip;
        try
        {
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O32_cs_eip_reg0(cs, nextEip, jumpOffset);
        } catch (ProcessorException pe)
        {
            // On a jump fault the nine earlier instructions have all completed, so their registers
            // and the ADD flags are committed in full, rebuilt from locals computed before the
            // try.
            int eaxStoreOnFault = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(sum);
            int ebxStoreOnFault = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1073741823));
            int addOperand = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(eaxMasked);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(edxAddend, addOperand);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, edxAddend, addOperand);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);

            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, edxAddend, addOperand));
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);

            cpu.ebx = ebxStoreOnFault;
            cpu.edx = edxStore;
            cpu.ecx = ecxStore;
            cpu.eax = eaxStoreOnFault;
            // Offset 24 is where getPositions ends the EBX load, i.e. where the jump starts, so
            // the fault is reported at the jump instruction.
            cpu.eip += 24;
            cpu.handleProtectedModeException(pe);
            return state;
        }

        // Flags come from the final ADD only; the flags of the earlier SUB, SBB and AND are
        // overwritten by it on x86, so they are never committed.
        int addOperand = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(eaxMasked);
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(edxAddend, addOperand);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, edxAddend, addOperand);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);

        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, edxAddend, addOperand));
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);

        // Write order among these fields does not matter, since every value was fixed before the
        // first write.
        cpu.eip = targetEip;
        cpu.ebx = ebxStore;
        cpu.edx = edxStore;
        cpu.ecx = ecxStore;
        cpu.eax = eaxStore;
        return state;

    }

    public int getX86Length()
    {
        return 29;
    }

    public int getX86Count()
    {
        return 10;
    }

    /**
     * Returns a fixed table of 39 entries, the same length as the getPositions table; execute does
     * not read it.
     */
    public int[] getMicrocodes()
    {
        int[] m = new int[39];
        m[0] = 203;
        m[1] = 155;
        m[2] = 220;
        m[3] = 217;
        m[4] = 41;
        m[5] = 209;
        m[6] = 191;
        m[7] = 241;
        m[8] = 356;
        m[9] = 255;
        m[10] = 2048;
        m[11] = 209;
        m[12] = 152;
        m[13] = 217;
        m[14] = 16;
        m[15] = 155;
        m[16] = 167;
        m[17] = 203;
        m[18] = 219;
        m[19] = 117;
        m[20] = 205;
        m[21] = 644;
        m[22] = 152;
        m[23] = 219;
        m[24] = 57;
        m[25] = 155;
        m[26] = 191;
        m[27] = 152;
        m[28] = 217;
        m[29] = 20;
        m[30] = 155;
        m[31] = 202;
        m[32] = 255;
        m[33] = -1;
        m[34] = 200;
        m[35] = 2;
        m[36] = 255;
        m[37] = 364;
        m[38] = 430;

        return m;
    }

    /**
     * The positions never decrease and run from 2 up to 29, the value of getX86Length; 4 and 24
     * are the offsets the two catch blocks in execute add to EIP.
     */
    public int[] getPositions()
    {
        int[] p = new int[39];
        p[0] = 2;
        p[1] = 2;
        p[2] = 4;
        p[3] = 4;
        p[4] = 4;
        p[5] = 4;
        p[6] = 4;
        p[7] = 6;
        p[8] = 6;
        p[9] = 11;
        p[10] = 11;
        p[11] = 11;
        p[12] = 13;
        p[13] = 13;
        p[14] = 13;
        p[15] = 13;
        p[16] = 13;
        p[17] = 15;
        p[18] = 15;
        p[19] = 15;
        p[20] = 15;
        p[21] = 15;
        p[22] = 17;
        p[23] = 17;
        p[24] = 17;
        p[25] = 17;
        p[26] = 17;
        p[27] = 19;
        p[28] = 19;
        p[29] = 19;
        p[30] = 19;
        p[31] = 19;
        p[32] = 24;
        p[33] = 24;
        p[34] = 24;
        p[35] = 29;
        p[36] = 29;
        p[37] = 29;
        p[38] = 29;

        return p;
    }
}
