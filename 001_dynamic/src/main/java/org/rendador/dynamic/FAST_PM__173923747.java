/*
 * Runs a fixed sequence of 18 bytes of guest code against a protected-mode Processor in one call:
 * memory loads and a store through DS, an increment, a byte masked with 64, and a conditional
 * jump. Guest registers are copied into locals on entry, the work is done through
 * ProtectedModeUCodeStaticMethods helpers, and results go back to cpu only after the last step
 * succeeds. Each helper that can throw ProcessorException has its own try block. Its catch writes
 * back only the registers and flags finished so far, moves eip to that step's byte offset, and
 * passes the exception to handleProtectedModeException. The remaining methods describe the block
 * rather than run it.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The class declares no fields of its own, so all mutable state used by execute lives in the
 * Processor argument.
 */
public class FAST_PM__173923747 extends ProtectedModeTemplateBlock
{
    public FAST_PM__173923747()
    {
    }

    /**
     * Returns 7 on every path, success or fault, which is the same count getX86Count reports;
     * callers cannot tell from the return value alone whether a fault was handled.
     */
    public int execute(Processor cpu)
    {
        Segment ds;
        // ds is read from cpu once and reused for every later segment load, so all four memory
        // accesses go through the same DS segment object.
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        int edx;
        // edx is captured here and never reassigned, so the store address and the address 12 bytes
        // past it are both built from EDX as it was on entry.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, edx = cpu.edx);
        int loadedDword;

        try
        {
            loadedDword = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException processorexception)
        {
            // On a fault, commit the state reached before the faulting instruction
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, edx);
            // Adding 0 leaves eip at the start of the block, because nothing before this load has
            // completed.
            cpu.eip += 0;
            cpu.handleProtectedModeException(processorexception);
            return 7;
        }
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int ebx;
        // The dword just loaded becomes the new ebx, and that value is also the address of the
        // next byte load. It stays in a local until a fault path or the final commit writes it to
        // cpu.ebx.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedDword));
        int loadedByte;

        try
        {
            loadedByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException processorexception)
        {
            // Only ebx is committed here, since the first load is the only finished step; eip
            // moves 2 bytes to where the faulting step begins.
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx);
            cpu.ebx = ebx;
            cpu.eip += 2;
            cpu.handleProtectedModeException(processorexception);
            return 7;
        }
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edx);
        int incremented;
        int newEbx;
        // storeValue is ebx plus one, and newEbx keeps the same value for the later commit. The
        // pre-increment value is never written back on paths that reach this point. Example: ebx
        // 0x000000FF gives incremented, newEbx and storeValue all 0x00000100.
        int storeValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(incremented = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))));

        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0, addr0, storeValue);
        }
        catch (ProcessorException processorexception)
        {
            // The committed EAX takes loadedByte into its low byte and is then ANDed with 255,
            // leaving only that byte. Example: eax 0x12345678 and loadedByte 0x9A give 0x1234569A,
            // then 0x0000009A. The flags that follow come from this same AND result, except the
            // auxiliary-carry flag, which comes from the increment.
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, loadedByte)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255)));
            boolean flag1 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean flag2 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, loadedByte)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255)));
            boolean flag3 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(incremented);
            boolean flag4 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, loadedByte)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255)));
            boolean flag5 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, loadedByte)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255)));
            boolean flag6 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edx);
            cpu.setOverflowFlag(flag6);
            cpu.setSignFlag(flag5);
            cpu.setZeroFlag(flag4);
            cpu.setAuxiliaryCarryFlag(flag3);
            cpu.setParityFlag(flag2);
            cpu.setCarryFlag(flag1);
            cpu.ebx = newEbx;
            cpu.eax = newEax;
            // Skips 10 bytes to the start of the store, so the flag and register work that
            // precedes it counts as completed.
            cpu.eip += 10;
            cpu.handleProtectedModeException(processorexception);
            return 7;
        }
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The tested byte lies 12 bytes past the EDX address, using the same edx local as the
        // store above.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edx), 12);
        int testedByte;

        try
        {
            testedByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException processorexception)
        {
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, loadedByte)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255)));
            boolean flag1 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean flag2 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, loadedByte)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255)));
            boolean flag3 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(incremented);
            boolean flag4 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, loadedByte)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255)));
            boolean flag5 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, loadedByte)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255)));
            boolean flag6 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edx), 12);
            cpu.setOverflowFlag(flag6);
            cpu.setSignFlag(flag5);
            cpu.setZeroFlag(flag4);
            cpu.setAuxiliaryCarryFlag(flag3);
            cpu.setParityFlag(flag2);
            cpu.setCarryFlag(flag1);
            cpu.ebx = newEbx;
            cpu.eax = newEax;
            // The only differences from the store's fault path are the 12-byte eip offset and the
            // recomputed address; eax, ebx and the flags are derived the same way.
            cpu.eip += 12;
            cpu.handleProtectedModeException(processorexception);
            return 7;
        }
        // newEax is derived here exactly as in the two earlier fault paths, so success and fault
        // paths commit the same EAX value.
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, loadedByte)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255)));
        Segment segSelector0 = cpu.cs;
        // nextEip is eip advanced by the whole 18-byte block length, so the jump offset of 56
        // counts from the end of the block; with eip 1000 the fall-through address is 1018 and the
        // taken target 1074.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 18);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(56);
        int masked;
        // zflag is set only when bit 6 of testedByte is clear: 0xC1 AND 64 gives 64, so zflag is
        // false and the JNZ helper takes the jump, while 0x81 AND 64 gives 0, so zflag is true and
        // execution falls through.
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(masked = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(testedByte, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(64)));
        int newEip;
        try
        {
            // The jump helper can throw because it is given the CS segment along with the target.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(segSelector0, nextEip, jumpOffset, zflag);
        }
        catch (ProcessorException processorexception)
        {
            // The flags match the success path: parity and sign come from masked, carry and
            // overflow from the byte-size bitwise helpers, and auxiliary carry still comes from
            // the earlier increment.
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, loadedByte)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255)));
            boolean flag1 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean flag2 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(masked);
            boolean flag3 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(incremented);
            boolean flag4 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(masked);
            boolean flag5 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(flag5);
            cpu.setSignFlag(flag4);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(flag3);
            cpu.setParityFlag(flag2);
            cpu.setCarryFlag(flag1);
            cpu.ebx = newEbx;
            cpu.eax = faultEax;
            // eip moves 16 bytes to the start of the jump step; newEip was never assigned, so the
            // branch target is not committed.
            cpu.eip += 16;
            cpu.handleProtectedModeException(processorexception);
            return 7;
        }
        // The flag helpers are called after the jump, but their results reach cpu only below, so a
        // fault in the jump leaves these assignments to the catch above.
        boolean flag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean flag7 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(masked);
        boolean flag8 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(incremented);
        boolean flag9 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(masked);
        boolean flag10 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(flag10);
        cpu.setSignFlag(flag9);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(flag8);
        cpu.setParityFlag(flag7);
        cpu.setCarryFlag(flag);
        // eip is replaced by the helper's result rather than incremented, because that result
        // already includes the 18-byte advance and any taken jump.
        cpu.eip = newEip;
        cpu.ebx = newEbx;
        cpu.eax = newEax;
        return 7;
    }

    public int getX86Length()
    {
        // Matches the 18 used for nextEip and the last offset in getPositions.
        return 18;
    }

    public int getX86Count()
    {
        return 7;
    }

    public int[] getMicrocodes()
    {
        // A new array is built on every call, so callers may modify the result without affecting
        // later calls. It has 39 entries, one for each entry in getPositions.
        return (new int[] { 
            14, 309, 169, 200, 0, 14, 310, 22, 24, 0, 
            199, 54, 200, 170, 152, 168, 255, 57, 155, 191, 
            199, 14, 309, 161, 0, 14, 309, 3, 12, 22, 
            26, 64, 57, 39, 0, 2, 8, 56, 23
        });
    }

    public int[] getPositions()
    {
        // Holds 39 non-decreasing byte offsets, one per microcode entry. The offsets 2, 10, 12 and
        // 16 also appear as eip advances in the fault paths, and the last value, 18, equals
        // getX86Length.
        return (new int[] { 
            2, 2, 2, 2, 2, 4, 4, 4, 4, 4, 
            5, 5, 5, 5, 10, 10, 10, 10, 10, 10, 
            12, 12, 12, 12, 12, 16, 16, 16, 16, 16, 
            16, 16, 16, 16, 16, 18, 18, 18, 18
        });
    }

    public String getDisplayString()
    {
        StringBuilder stringbuilder = new StringBuilder();
        // toString() comes first, followed by one "index: value" line for each microcode entry.
        stringbuilder.append(toString()).append('\n');
        int microcodes[] = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            stringbuilder.append(i).append(": ").append(microcodes[i]).append('\n');

        return stringbuilder.toString();
    }
}
