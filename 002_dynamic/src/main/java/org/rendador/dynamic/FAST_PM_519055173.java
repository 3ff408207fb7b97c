/*
 * Runs one fixed block of x86 work against a Processor in protected mode, with every step done
 * through ProtectedModeUCodeStaticMethods helpers. execute works on local copies of registers and
 * writes them into cpu only at an exit point. Two steps can throw ProcessorException: the store to
 * the SS segment and the conditional branch. Each has a catch that commits the registers and flags
 * that are ready, moves eip forward by a fixed amount and passes the exception to cpu.
 * getX86Length, getX86Count, getMicrocodes and getPositions report the block's shape, and those
 * values match the constants used in execute.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_519055173 extends ProtectedModeTemplateBlock
{
    /**
     * cpu.eax, cpu.edx, cpu.eip and the flags are assigned only in the two catch blocks and at the
     * final return. This means a fault never leaves half-written register fields behind.
     */
    public int execute(Processor cpu)
    {
        // This value is returned on all three exits, both fault paths included, and equals
        // getX86Count.
        int x86CurrentRealAddress = 6;
        Segment rSS = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        int rESPAfterAnd;
        // The address chain starts from MEM_RESET and adds cpu.esp, then the immediate 1280.
        // rEBXNew becomes the offset inside SS that the store below writes to.
        rESPAfterAnd = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.esp);
        int rEBXNew;
        rEBXNew = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(rESPAfterAnd, 1280);
        int rEBX;
        int rEDI;
        rEDI = cpu.edi;
        // rEDI is applied twice, first onto 0 and then onto the first result. rEBX is the address
        // read from, so both calls are needed to get the same address.
        rEBX = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(0, rEDI);
        rEBX = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(rEBX, rEDI);
        int rEDX;
        int movEDXTemp;
        // The value loaded from rEBX passes through the EDX store and load helpers. rEDX is then
        // the data that the SS store writes.
        movEDXTemp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(rEBX);
        rEDX = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(movEDXTemp);
        rEDX = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(rEDX);
        // Only the SS store sits inside this try, so a ProcessorException from it goes to the
        // first handler.
        try
        {
            /* Microcode Start */
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(rSS, rEBXNew, rEDX);
            /* Microcode End */
        }
        catch (ProcessorException e)
        {
            /* Restore Registers */
            int rEAXTemp;
            // The handler repeats the AL step and the EDX reload from rEDI so that cpu gets the
            // same register values the normal path would produce.
            rEAXTemp = cpu.eax;
            int rEAX;
            // -3 is 0xFD as a byte, so the AND keeps every bit of AL except bit 1. For example, AL
            // 0x07 becomes 0x05. STORE0_AL puts that byte back into the rest of rEAXTemp.
            rEAX = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(rEAXTemp, ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(rEAXTemp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-3)));
            rEBX = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(0, rEDI);
            rEBX = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(rEBX, rEDI);
            rEDX = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(rEBX);
            rEDX = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(rEDX);
            // Carry and overflow come from helpers that take no operand. Parity, zero and sign are
            // each computed again from the same AL AND result.
            boolean hydraCFL = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean hydraPF = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(rEAXTemp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-3)));
            boolean hydraZF = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(rEAXTemp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-3)));
            boolean hydraSF = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(rEAXTemp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-3)));
            boolean hydraOF = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            /* Microcode Start */
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.esp), 1280);
            /* Microcode End */
            cpu.setOverflowFlag(hydraOF);
            cpu.setSignFlag(hydraSF);
            cpu.setZeroFlag(hydraZF);
            cpu.setParityFlag(hydraPF);
            cpu.setCarryFlag(hydraCFL);
            cpu.edx = rEDX;
            cpu.eax = rEAX;
            // Adding 5 leaves eip at 5, the offset that the second group of entries in
            // getPositions carries. This is done before handleProtectedModeException so the
            // processor sees that eip.
            cpu.eip += 0x5;
            // The exception is handed on only after all register and flag state has been
            // committed.
            cpu.handleProtectedModeException(e);
            return x86CurrentRealAddress;
        }
        int rEAXTemp;
        rEAXTemp = cpu.eax;
        int rEAX;
        // This is the same AL AND with -3 as in the handler, now done after a successful store.
        rEAX = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(rEAXTemp, ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(rEAXTemp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-3)));
        int rEDXRestore;
        rEDXRestore = cpu.ebp;
        // EDX is loaded again, this time from an address built from immediate 0 and cpu.ebp
        // through the 2EBP helper. This replaces the value that was stored to SS.
        rEDX = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), rEDXRestore);
        rEDX = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(rEDX);
        rEDX = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(rEDX);
        Segment rCS = cpu.cs;
        // nextEIP adds 24, the getX86Length value, to cpu.eip, so it points just past the block.
        int nextEIP = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 24);
        // 50 is the displacement given to the JNZ helper together with rCS and nextEIP.
        int rXOperand = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(50);
        boolean rZFL;
        int rEAXLoaded;
        rEAXLoaded = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(rEAX);
        int rImmediate;
        rImmediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1);
        int rOperand3A;
        // rEAXLoaded minus the immediate 1 gives rOperand3A. The branch needs only the zero flag,
        // so the other flags are computed after it.
        rOperand3A = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(rEAXLoaded, rImmediate);
        rZFL = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(rOperand3A);
        int nextEIPTemp;
        try
        {
            // The branch helper can throw, so it gets its own handler. Flags and registers stay
            // local until it returns.
            nextEIPTemp = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(rCS, nextEIP, rXOperand, rZFL);
        }
        catch (ProcessorException e)
        {
            /* Restore Registers */
            int rEDXRestoreT;
            rEDXRestoreT = cpu.ebp;
            rEDX = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), rEDXRestoreT);
            rEDX = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(rEDX);
            rEDX = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(rEDX);
                int rOperand3BT;
                // The reg2 value taken from rEAXLoaded is fed, with rImmediate and rOperand3A,
                // into the carry, auxiliary-carry and overflow helpers.
                rOperand3BT = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(rEAXLoaded);
                boolean hydraCFL = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(rOperand3BT, rImmediate);
                boolean hydraPF = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(rOperand3A);
                boolean hydraAFL = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(rOperand3A, rImmediate, rOperand3BT);
                boolean hydraSF = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(rOperand3A);
                boolean hydraOF = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(rOperand3A, rImmediate, rOperand3BT);
            /* Microcode Start */
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            /* Microcode End */
            cpu.setOverflowFlag(hydraOF);
            cpu.setSignFlag(hydraSF);
            // rZFL is the zero flag the branch used, so cpu's zero flag agrees with the branch
            // decision.
            cpu.setZeroFlag(rZFL);
            cpu.setAuxiliaryCarryFlag(hydraAFL);
            cpu.setParityFlag(hydraPF);
            cpu.setCarryFlag(hydraCFL);
            cpu.edx = rEDX;
            cpu.eax = rEAX;
            // 0x16 is 22, the last offset before 24 in getPositions. Here eip moves up to that
            // point instead of taking the branch result.
            cpu.eip += 0x16;
            cpu.handleProtectedModeException(e);
            return x86CurrentRealAddress;
        }
            int rOperand3BTT;
            rOperand3BTT = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(rEAXLoaded);
            // These are the same flag computations as in the branch handler, made again under new
            // names for the normal exit.
            boolean hydraCFLT = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(rOperand3BTT, rImmediate);
            boolean hydraPFT = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(rOperand3A);
            boolean hydraAFLT = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(rOperand3A, rImmediate, rOperand3BTT);
            boolean hydraSFT = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(rOperand3A);
            boolean hydraOFT = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(rOperand3A, rImmediate, rOperand3BTT);
        /* Microcode Start */
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        /* Microcode End */
        cpu.setOverflowFlag(hydraOFT);
        cpu.setSignFlag(hydraSFT);
        cpu.setZeroFlag(rZFL);
        cpu.setAuxiliaryCarryFlag(hydraAFLT);
        cpu.setParityFlag(hydraPFT);
        cpu.setCarryFlag(hydraCFLT);
        // eip takes whatever the JNZ helper returned for rZFL, either nextEIP or a target built
        // from the displacement 50.
        cpu.eip = nextEIPTemp;
        cpu.edx = rEDX;
        cpu.eax = rEAX;
        // The normal exit returns the same 6 as the fault paths.
        return x86CurrentRealAddress;
    }
    /**
     * This 24 is the same constant passed to the EIP update in execute.
     */
    public int getX86Length()
        {        return 24;    }

    /**
     * This matches the value execute returns on every path.
     */
    public int getX86Count()
        {        return 6;    }

    public int[] getMicrocodes()
    {
        // The array has 35 entries, one for each entry at the same index in getPositions.
        int[] microcodes = new int[35];
        microcodes[0] = 34;
        microcodes[1] = 26;
        microcodes[2] = -3;
        microcodes[3] = 57;
        microcodes[4] = 24;
        microcodes[5] = 39;
        microcodes[6] = 14;
        microcodes[7] = 314;
        microcodes[8] = 314;
        microcodes[9] = 79;
        microcodes[10] = 209;
        microcodes[11] = 0;
        microcodes[12] = 220;
        microcodes[13] = 5;
        microcodes[14] = 311;
        microcodes[15] = 229;
        microcodes[16] = 1280;
        microcodes[17] = 161;
        microcodes[18] = 0;
        microcodes[19] = 14;
        microcodes[20] = 229;
        microcodes[21] = 0;
        microcodes[22] = 324;
        microcodes[23] = 79;
        microcodes[24] = 209;
        microcodes[25] = 0;
        microcodes[26] = 152;
        microcodes[27] = 168;
        microcodes[28] = 1;
        microcodes[29] = 16;
        microcodes[30] = 167;
        microcodes[31] = 2;
        microcodes[32] = 8;
        microcodes[33] = 50;
        microcodes[34] = 23;
        return microcodes;
    }
    public int[] getPositions()
    {
        // Values never decrease, take six distinct values (2, 5, 12, 19, 22, 24) to match
        // getX86Count, and end at 24, the getX86Length value. The fault handlers move eip by 5 and
        // 22, both of which are among these values.
        int[] positions = new int[35];
        positions[0] = 2;
        positions[1] = 2;
        positions[2] = 2;
        positions[3] = 2;
        positions[4] = 2;
        positions[5] = 2;
        positions[6] = 5;
        positions[7] = 5;
        positions[8] = 5;
        positions[9] = 5;
        positions[10] = 5;
        positions[11] = 5;
        positions[12] = 12;
        positions[13] = 12;
        positions[14] = 12;
        positions[15] = 12;
        positions[16] = 12;
        positions[17] = 12;
        positions[18] = 12;
        positions[19] = 19;
        positions[20] = 19;
        positions[21] = 19;
        positions[22] = 19;
        positions[23] = 19;
        positions[24] = 19;
        positions[25] = 19;
        positions[26] = 22;
        positions[27] = 22;
        positions[28] = 22;
        positions[29] = 22;
        positions[30] = 22;
        positions[31] = 24;
        positions[32] = 24;
        positions[33] = 24;
        positions[34] = 24;
        return positions;
    }
}
