/*
 * Runs a precompiled protected-mode block of four x86 instructions, 14 bytes in all. It reads a
 * dword from the top of the stack and zeroes EDX with a XOR that sets flags. It then stores a zero
 * byte at DS:[ECX+4] and makes a near call that pushes the return address and branches.
 * getPositions and getMicrocodes describe the same block as two parallel 22-entry tables. execute
 * keeps every result in locals and writes them to the Processor only after each step that could
 * fault has succeeded; each catch commits only what belongs before its faulting step, then calls
 * handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_449639385 extends ProtectedModeTemplateBlock
{
    public FAST_PM_449639385 ()
    {
    }

    /**
     * Byte length of the whole block. execute passes the same 14 to the EIP update, so the pushed
     * return address is the byte just after the block; for example, EIP 0x1000 gives 0x100E.
     */
    public int getX86Length()
    {
        return 14;
    }

    /**
     * execute returns this count on every path, including all three fault paths.
     */
    public int getX86Count()
    {
        return 4;
    }

    /**
     * Entry i is a byte offset within the block and pairs with getMicrocodes()[i], so both arrays
     * must keep 22 entries. The offsets only rise (3, 5, 9, 14) and end at getX86Length(). The
     * values 5 and 9 are the same amounts execute adds to EIP when the store or the call faults.
     */
    public int[] getPositions()
    {
        int[] ppos = new int[22];
        ppos[0] = 3;
        ppos[1] = 3;
        ppos[2] = 3;
        ppos[3] = 3;
        ppos[4] = 3;
        ppos[5] = 5;
        ppos[6] = 5;
        ppos[7] = 5;
        ppos[8] = 5;
        ppos[9] = 5;
        ppos[10] = 9;
        ppos[11] = 9;
        ppos[12] = 9;
        ppos[13] = 9;
        ppos[14] = 9;
        ppos[15] = 9;
        ppos[16] = 9;
        ppos[17] = 9;
        ppos[18] = 14;
        ppos[19] = 14;
        ppos[20] = 14;
        ppos[21] = 14;
        return ppos;
    }

    /**
     * Parallel to getPositions: entry i is read together with the offset at the same index, so
     * resizing or reordering one array without the other breaks the pairing.
     */
    public int[] getMicrocodes()
    {
        int[] ucodes= new int[22];

        ucodes[0] = 5;
        ucodes[1] = 311;
        ucodes[2] = 169;
        ucodes[3] = 155;
        ucodes[4] = 0;
        ucodes[5] = 220;
        ucodes[6] = 217;
        ucodes[7] = 41;
        ucodes[8] = 209;
        ucodes[9] = 191;
        ucodes[10] = 8;
        ucodes[11] = 0;
        ucodes[12] = 14;
        ucodes[13] = 308;
        ucodes[14] = 3;
        ucodes[15] = 4;
        ucodes[16] = 66;
        ucodes[17] = 0;
        ucodes[18] = 2;
        ucodes[19] = 255;
        ucodes[20] = 0xFFFFF917;
        ucodes[21] = 472;
        return ucodes;
    }


    public int execute(Processor cpu)
    {
        // SS and ESP are captured once, before anything runs, so the stack read, the pushed return
        // address and the new ESP all use the stack pointer from before the block.
        Segment ss = cpu.ss;
        int esp = cpu.esp;
        Segment seg0;
        int addr0;
        int reg0;

        // The first read is at SS:ESP with no displacement.
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, esp);
        // check for illegal/invalid memory
        try
        {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        }
        catch(ProcessorException pe)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, esp);
            // Nothing has been written yet, so EIP stays at the block start and the handler sees
            // the processor as it was before the block.
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return getX86Count();
        }
        // The loaded dword is held aside because it becomes EAX only when state is committed,
        // whether on success or on a later fault.
        int loadedValue = reg0;
        Segment dsSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The destination is DS:[ECX+4], built from a reset address plus ECX plus the displacement
        // 4; for example, ECX 0x2000 gives offset 0x2004.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.ecx), 4);

        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0);
        // check for illegal/invalid memory
        try
        {
            // Writes the immediate zero as a single byte.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(dsSeg, addr0, reg0);
        }
        catch(ProcessorException pe)
        {
            // A fault on the byte store commits EAX, the XOR of EDX with itself and its flags. It
            // then advances EIP by 5, the offset the positions table gives after those steps,
            // before handing the exception over.
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedValue);
            // XOR EDX, EDX
            int edx = cpu.edx;
            int xorResult = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx));
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(xorResult);
            // Carry and overflow come from calls that take no operand, so they do not depend on
            // the XOR result; parity, zero and sign do.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.ecx), 4);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edx = newEdx;
            cpu.eax = newEax;
            cpu.eip += 5;
            cpu.handleProtectedModeException(pe);
            return getX86Count();
        }
        // The return address is EIP plus the full 14-byte length. It is computed before the push
        // so the same value is both stored on the stack and used as the base for the branch.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 14);
        int newEax;
        int xorResult;
        int newEdx;
        int newEsp;
        int newEip;
        // check for illegal/invalid memory
        try
        {
            // The push is the first step in this try, so if it faults none of the locals below are
            // used; the catch recomputes EAX and EDX on its own.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, esp, nextEip);
            newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedValue);
            int edx = cpu.edx;
            xorResult = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx));
            newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(xorResult);
            // The new ESP is derived from the captured ESP, not from cpu.esp, and is held until
            // every step has succeeded.
            newEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp);
            // Branch to target address
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, nextEip,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-1769));
        }
        catch(ProcessorException pe)
        {
            // A fault on the call commits the same EAX, EDX and flags as the store-fault path but
            // moves EIP by 9. ESP keeps its old value because newEsp is never written here, while
            // the zero byte stored earlier stays in memory.
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedValue);
            // XOR EDX, EDX
            int edx = cpu.edx;
            int faultXor = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx));
            int faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(faultXor);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(faultXor);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(faultXor);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(faultXor);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edx = faultEdx;
            cpu.eax = faultEax;
            cpu.eip += 9;
            cpu.handleProtectedModeException(pe);
            return getX86Count();
        }
        // On the success path the flags from the XOR result are set first. EIP, ESP, EDX and EAX
        // are then written together at the end, after every step that could throw.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        cpu.eip = newEip;
        cpu.esp = newEsp;
        cpu.edx = newEdx;
        cpu.eax = newEax;
        return getX86Count();
    }

}
