/*
 * Runs five real-mode instructions in order. AX takes DI, DX takes the word at SS:BP-20, BX takes
 * the word at SS:BP-4, and CX is XORed with itself. A near call then pushes the return address
 * (EIP advanced by 13) onto the SS stack and sets EIP from that address and the immediate 48107.
 * Three steps can fault: the two loads and the push. Each has its own catch, which rebuilds only
 * the register results of the instructions before it, commits them with a matching EIP advance,
 * and passes the exception to the cpu. On success, all registers and five flags are committed
 * together at the end.
 */
package org.rendador.dynamic;

public class FAST_RM__1211661593 extends org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock 
{
    public FAST_RM__1211661593()
    {
        super();
    }


    public int execute(org.rendador.emulator.processor.Processor cpu)
    {
        int mtempI, mtempJ, mtempK;

        int count = 0;
        org.rendador.emulator.processor.Segment seg;
        seg = cpu.ss;
        org.rendador.emulator.processor.Segment seg0;
        // tmp13 and tmp10 carry the DX and BX words from the loads to the stores. tmp2, tmp11,
        // tmp12 and tmp15 carry the values finally written to AX, BX, DX and CX.
        int mtempA1, tempAddr, tmp15, tmp14, tmp13, tmp12, tmp11, tmp10, tmp2;
        boolean cflag, pflag, zflag, sflag, oflag;
        count = 5;
        // seg0 is the prepared SS segment used for both loads, while the raw cpu.ss in seg is what
        // the push writes through.
        seg0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(seg);
        // BP is read once into mtempA1 and reused for both addresses and every catch block.
        mtempA1 = cpu.ebp;
        mtempI = 0;
        mtempI = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(mtempI, mtempA1);
        // The offset wraps through the 16-bit mask: BP 16 gives 16 - 20 = -4, which becomes 65532,
        // while BP 100 simply gives 80.
        mtempI = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(mtempI, -20);
        mtempI = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(mtempI);
        tempAddr = mtempI;
        try
        {
            // This is the first point that can fault, reading the word destined for DX.
            tmp12 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, tempAddr);
        }
        catch (org.rendador.emulator.processor.ProcessorException e)
        {
            // commit the state reached before the faulting load
            mtempJ = cpu.edi;
            mtempJ = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(mtempJ);
            mtempK = cpu.eax;
            tmp12 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(mtempK, mtempJ);
            mtempI = 0;
            mtempI = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(mtempI, mtempA1);
            mtempI = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(mtempI, -20);
            org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(mtempI);
        // Only AX from DI precedes this load, so AX is the one register committed, with EIP
        // advanced by 2.
        cpu.eax = tmp12;cpu.eip += 2;cpu.handleRealModeException(e);
            return 5;
        }
        // tmp13 holds the DX word until the final store; tmp12 is later reused for the committed
        // DX value.
        tmp13 = tmp12;
        seg0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(seg);
        // The reset's return value becomes the base to which BP is added, whereas the first
        // address started from a literal 0.
        mtempJ = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        mtempJ = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(mtempJ, mtempA1);
        mtempK = -4;
        mtempJ = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(mtempJ, mtempK);
        mtempJ = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(mtempJ);
        tempAddr = mtempJ;
        try
        {
            // This second possible fault reads the word that will go into BX.
            tmp10 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, tempAddr);
        }
        catch (org.rendador.emulator.processor.ProcessorException e)
        {
            mtempJ = cpu.edi;
            mtempJ = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(mtempJ);
            mtempK = cpu.eax;
            tmp2 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(mtempK, mtempJ);
            mtempK = cpu.edx;
            tmp14 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(mtempK, tmp13);
            mtempJ = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            mtempJ = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(mtempJ, mtempA1);
            mtempJ = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(mtempJ, -4);
            org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(mtempJ);
        // DX from the first load and AX from DI are committed, with EIP advanced by 5. BX is left
        // alone because its load is the one that failed.
        cpu.edx = tmp14;cpu.eax = tmp2;cpu.eip += 5;cpu.handleRealModeException(e);
            return 5;
        }
        // ESP is read before the push and is only decremented afterwards by CALL_O16_A16_esp, so a
        // failed push leaves cpu.esp unchanged.
        mtempI = cpu.esp;
        mtempJ = cpu.eip;
        // The return address is EIP advanced by the full 13 bytes, so the pushed value points just
        // past this block.
        mtempJ = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(mtempJ, 13);
        try
        {
            // This is the only memory write in the block; it stores the return address at SS:ESP.
            org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(seg, mtempI, mtempJ);
        }
        catch (org.rendador.emulator.processor.ProcessorException e)
        {
            mtempK = cpu.edi;
            mtempK = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(mtempK);
            tmp2 = cpu.eax;
            tmp2 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(tmp2, mtempK);
            tmp15 = cpu.ecx;
            // CX is loaded into both reg0 and reg1, so the XOR gives 0. The stored CX is therefore
            // zero, and the parity, zero and sign flags are taken from that zero.
            tmp14 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(tmp15);
            mtempK = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(tmp15);
            tmp14 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(tmp14, mtempK);
            tmp15 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(tmp15, tmp14);
            mtempK = cpu.edx;
            tmp12 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(mtempK, tmp13);
            mtempK = cpu.ebx;
            tmp11 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(mtempK, tmp10);
            cflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            pflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(tmp14);
            zflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(tmp14);
            sflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(tmp14);
            oflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
        // AX, CX, DX, BX and five flags are committed with EIP advanced by 10, while ESP and the
        // call target stay uncommitted because the push failed.
        cpu.ebx = tmp11;cpu.edx = tmp12;cpu.ecx = tmp15;cpu.eax = tmp2;cpu.eip += 10;cpu.handleRealModeException(e);
            return 5;
        }
        // The success path repeats the register work of the last catch, then adds the call's own
        // ESP and EIP updates.
        mtempK = cpu.edi;
        mtempK = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(mtempK);
        tmp2 = cpu.eax;
        tmp2 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(tmp2, mtempK);
        tmp15 = cpu.ecx;
        tmp14 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(tmp15);
        mtempK = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(tmp15);
        tmp14 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(tmp14, mtempK);
        tmp15 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(tmp15, tmp14);
        mtempK = cpu.edx;
        tmp12 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(mtempK, tmp13);
        mtempK = cpu.ebx;
        tmp11 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(mtempK, tmp10);
        // ESP is adjusted for the push only after the write has succeeded.
        mtempI = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(mtempI);
        mtempK = 48107;
        mtempK = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(mtempK);
        // The call target combines the return address with the immediate 48107, which
        // getMicrocodes also lists at index 25.
        mtempJ = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(mtempJ, mtempK);
        // The carry and overflow helpers take no argument, so those two flags do not depend on the
        // XOR result; the auxiliary carry flag is not set anywhere in this block.
        cflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
        pflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(tmp14);
        zflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(tmp14);
        sflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(tmp14);
        oflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
        org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // EIP and ESP are committed first, then the four general registers, all after the flags.
        cpu.eip = mtempJ;
        cpu.esp = mtempI;
        cpu.ebx = tmp11;
        cpu.edx = tmp12;
        cpu.ecx = tmp15;
        cpu.eax = tmp2;
        return count;
    }

    public int getX86Length() { return 13; }
    public int getX86Count() { return 5; }
    public int[] getMicrocodes() 
    {
        // Twenty-seven entries; the address offsets -20 and -4 and the immediate 48107 appear
        // inline.
        int[] x = new int[27];
        x[0] = 53;
        x[1] = 12;
        x[2] = 5;
        x[3] = 7;
        x[4] = 3;
        x[5] = -20;
        x[6] = 1;
        x[7] = 9;
        x[8] = 42;
        x[9] = 0;
        x[10] = 5;
        x[11] = 7;
        x[12] = 3;
        x[13] = -4;
        x[14] = 1;
        x[15] = 9;
        x[16] = 15;
        x[17] = 0;
        x[18] = 30;
        x[19] = 61;
        x[20] = 41;
        x[21] = 29;
        x[22] = 50;
        x[23] = 2;
        x[24] = 13;
        x[25] = 48107;
        x[26] = 28;
        return x;
    }
    public int[] getPositions() 
    {
        // The values step through 2, 5, 8, 10 and 13. The catch advances 2, 5 and 10 and the
        // length 13 are all among them.
        int[] x = new int[27];
        x[0] = 2;
        x[1] = 2;
        x[2] = 5;
        x[3] = 5;
        x[4] = 5;
        x[5] = 5;
        x[6] = 5;
        x[7] = 5;
        x[8] = 5;
        x[9] = 5;
        x[10] = 8;
        x[11] = 8;
        x[12] = 8;
        x[13] = 8;
        x[14] = 8;
        x[15] = 8;
        x[16] = 8;
        x[17] = 8;
        x[18] = 10;
        x[19] = 10;
        x[20] = 10;
        x[21] = 10;
        x[22] = 10;
        x[23] = 13;
        x[24] = 13;
        x[25] = 13;
        x[26] = 13;
        return x;
    }

    /**
     * Prints toString, then one "index: value" line for each of the twenty-seven microcodes, e.g.
     * "25: 48107".
     */
    public String getDisplayString()
    {
        StringBuilder output = new StringBuilder();
        output.append(toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for (int i = 0; i < ucodes.length; i++)
            output.append(i).append(": ").append(ucodes[i]).append('\n');
        return output.toString();
    }
}
