/*
 * Runs seven fixed 32-bit protected-mode x86 instructions, 25 bytes in all, as one straight-line
 * Java method over a Processor. The sequence is an XOR of eax with itself whose result is stored
 * to memory, three dword loads through DS, a compare of two loaded dwords, and a conditional short
 * jump. Every intermediate value lives in a local variable, and cpu registers, flags and eip are
 * written only at the single success exit or inside one of the six catch handlers. Each memory
 * access and the jump run in their own try block, so the handler that fires knows exactly how many
 * instructions finished before it. The getters describe the same block as static data: byte
 * length, instruction count, and two parallel 41-entry arrays of microcode numbers and the byte
 * offset each one belongs to.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Fills in execute for ProtectedModeTemplateBlock. The returned value is the instruction count 7,
 * both on the normal path and after a fault.
 */
public class FAST_PM__238821991 extends ProtectedModeTemplateBlock {

    // On a fault, each handler commits the registers and flags of the instructions
    // already completed, moves eip to the faulting instruction and raises the exception.
    public int execute(Processor cpu) {
        // Returned from every exit, including each fault handler, and equal to getX86Count().
        int x86Count = 7;
        Segment ds;
        // DS is read from cpu once into ds and reused for all four data accesses; this helper's
        // result is the segment used for the store.
        Segment writeSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        // The store address is built from a base of 0 and the immediate 2228716, with no register
        // term.
        int addr0_nef_ADDR_ID_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,
                2228716);
        // Holds eax as it was before the block. Every handler rebuilds the first instruction's
        // result and flags from this copy, because cpu.eax is not written until an exit.
        int eax;
        // The first instruction combines eax with itself through the XOR helper, then passes the
        // result through the EAX store and reload helpers; that is the value the second
        // instruction writes to memory. Nothing is assigned to cpu.eax here.
        int reg0_nef_LOAD0_EAX_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax = cpu.eax),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax))));
        // The store is the first instruction that can throw; nothing before it touches memory.
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(writeSegment,
                    addr0_nef_ADDR_ID_addr0_immediate, reg0_nef_LOAD0_EAX_eax);
        } catch (ProcessorException e) {
            // A fault in the store means only the XOR has completed, so its result and its flags
            // are rebuilt from the saved eax before being committed.
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            // The carry and overflow helpers take no operand, unlike parity, zero and sign, which
            // are computed from the XOR result.
            boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean zflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean oflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2228716);
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // eip + 2 is the end of the 2-byte XOR, the first offset in getPositions, so eip
            // points at the store that faulted.
            cpu.eip = cpu.eip + 2;
            cpu.handleProtectedModeException(e);

            // The count is the same 7 here even though only one instruction finished.
            return x86Count;
        }

        // Reuses the ds captured at entry rather than rereading cpu.ds.
        Segment loadSegment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The absolute address 2056364 comes from MEM_RESET plus the immediate; the next load uses
        // 2056368, the dword four bytes after it.
        int addr0_nef_ADDR_ID_addr0_immediate1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2056364);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(loadSegment1,
                    addr0_nef_ADDR_ID_addr0_immediate1);
        } catch (ProcessorException e) {
            // A fault in this load means the XOR and the store have completed. The store changed
            // only memory, so the registers and flags committed are the same as in the previous
            // handler, with eip moved past the store.
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean zflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean oflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2056364);
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // 7 is the 2-byte XOR plus the 5-byte store, matching the second group of entries in
            // getPositions.
            cpu.eip = cpu.eip + 7;
            cpu.handleProtectedModeException(e);

            return x86Count;
        }

        // This value is what the third instruction loads into eax; it reaches cpu.eax only at an
        // exit.
        int firstDword = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        Segment loadSegment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0_nef_ADDR_ID_addr0_immediate2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2056368);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr01;
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr01 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(loadSegment2,
                    addr0_nef_ADDR_ID_addr0_immediate2);
        } catch (ProcessorException e) {
            int eax_nef_STORE0_EAX_reg0;
            // A fault in the load at offset 12 means eax already holds firstDword instead of the
            // XOR result. The flags are still the XOR's because an x86 load leaves flags
            // unchanged, which is why the flag expressions below still use the saved eax.
            int storedEax = eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(firstDword);
            boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean zflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean oflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2056368);
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
            cpu.eax = storedEax;
            // 12 is 7 plus the 5 bytes of the load into eax.
            cpu.eip = cpu.eip + 12;
            cpu.handleProtectedModeException(e);

            return x86Count;
        }

        // The fourth instruction loads this value into edx.
        int secondDword = reg0_hef_LOAD0_MEM_DWORD_seg0_addr01;
        Segment loadSegment3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int eax_nef_STORE0_EAX_reg0;
        // The address is built from firstDword, the new eax, plus the byte immediate 4. The same
        // firstDword is kept in eax_nef_STORE0_EAX_reg0, which the later handlers and the normal
        // exit commit as cpu.eax.
        int addr0_nef_ADDR_IB_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(firstDword)), 4);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr02;
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr02 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(loadSegment3,
                    addr0_nef_ADDR_IB_addr0_immediate);
        } catch (ProcessorException e) {
            int edx_nef_STORE0_EDX_reg0;
            // A fault in the eax-based load means edx already holds secondDword and eax holds
            // firstDword. The flags are still those of the XOR.
            int storedEdx = edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(secondDword);
            boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean zflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean oflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    eax_nef_STORE0_EAX_reg0), 4);
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
            cpu.edx = storedEdx;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // 18 is 12 plus the 6-byte load into edx.
            cpu.eip = cpu.eip + 18;
            cpu.handleProtectedModeException(e);

            return x86Count;
        }

        // The fifth instruction loads this value into ebx.
        int thirdDword = reg0_hef_LOAD0_MEM_DWORD_seg0_addr02;
        Segment loadSegment4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int edx_nef_STORE0_EDX_reg0;
        // The compare's memory operand is addressed by edx (secondDword) alone. Because it is
        // loaded through the reg1 helper, it becomes the second operand of the subtraction below.
        int addr0_nef_ADDR_EDX_addr0_edx = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(secondDword));
        int reg1_hef_LOAD1_MEM_DWORD_seg0_addr0;
        try {
            reg1_hef_LOAD1_MEM_DWORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(loadSegment4,
                    addr0_nef_ADDR_EDX_addr0_edx);
        } catch (ProcessorException e) {
            int ebx_nef_STORE0_EBX_reg0;
            // A fault in the compare's load means ebx, edx and eax are all committed, still with
            // the XOR flags.
            int storedEbx = ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(thirdDword);
            boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean zflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean oflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    edx_nef_STORE0_EDX_reg0);
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
            cpu.ebx = storedEbx;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // 21 is 18 plus the 3-byte ebx load.
            cpu.eip = cpu.eip + 21;
            cpu.handleProtectedModeException(e);

            return x86Count;
        }

        // This is the memory operand of the compare, the subtrahend.
        int fourthDword = reg1_hef_LOAD1_MEM_DWORD_seg0_addr0;
        int ebx_nef_STORE0_EBX_reg0;
        // ebx keeps thirdDword. The difference computed below feeds only the flags and is never
        // stored back, so this is the value committed to cpu.ebx.
        int newEbx = ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(thirdDword);
        Segment cs = cpu.cs;
        // The fall-through address is eip advanced by the full block length of 25, the value
        // getX86Length returns; the jump is the last instruction, so its end is the end of the
        // block.
        int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                25);
        // The jump helper receives this byte displacement of 7 together with the fall-through
        // address.
        int reg0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(7);
        int reg0_nef_LOAD0_EBX_ebx;
        int reg0_nef_SUB_reg0_reg1;
        boolean zflag_nef_SUB_O32_FLAGS_reg0;
        // The compare forms the difference ebx minus fourthDword through the SUB helper; zero and
        // sign are then taken from that difference.
        boolean zeroFlag = zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBX_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0),
                fourthDword));
        boolean sflag_nef_SUB_O32_FLAGS_reg0;
        boolean signFlag = sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        int reg2_nef_SUB_reg0;
        boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2;
        // Overflow needs the difference, the subtrahend and reg2, which is a copy of the ebx
        // operand made by reg2_nef_SUB_reg0, because signed overflow in a subtraction depends on
        // the signs of both inputs and of the result.
        boolean overflowFlag = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                fourthDword, reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBX_ebx));
        int eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag;
        try {
            // Only zero, sign and overflow are computed before this call because an x86 JNG reads
            // just those three. The helper also receives cs and can throw ProcessorException,
            // which the handler below commits as a fault on the jump.
            eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(cs,
                    eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IB_immediate, zeroFlag, signFlag, overflowFlag);
        } catch (ProcessorException e) {
            // A fault on the jump means the compare has completed. Its carry, parity and auxiliary
            // flags are computed here exactly as on the normal path, and all six compare flags are
            // committed together with the three registers.
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0,
                    fourthDword);
            boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    fourthDword, reg2_nef_SUB_reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // 23 is 21 plus the 2-byte compare, so eip lands on the jump itself.
            cpu.eip = cpu.eip + 23;
            cpu.handleProtectedModeException(e);

            return x86Count;
        }

        // Carry, parity and auxiliary carry are computed only after the jump, because the branch
        // decision does not depend on them.
        boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0,
                fourthDword);
        boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                fourthDword, reg2_nef_SUB_reg0);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        // The normal exit commits the six compare flags. The XOR flags are never written on this
        // path, because the compare replaces them.
        cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
        cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
        cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
        cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
        // eip becomes the helper's result rather than a fixed eip + 25, so a taken branch and a
        // fall-through both leave the block correctly.
        cpu.eip = eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag;
        cpu.ebx = newEbx;
        cpu.edx = edx_nef_STORE0_EDX_reg0;
        cpu.eax = eax_nef_STORE0_EAX_reg0;

        return x86Count;
    }

    /**
     * Byte length of the seven instructions. It matches the last offset in getPositions and the
     * eip advance passed to the jump helper.
     */
    public int getX86Length() {
        return 25;
    }

    /**
     * Matches the x86Count returned by execute.
     */
    public int getX86Count() {
        return 7;
    }

    /**
     * Microcode numbers for the block, each paired with the entry at the same index in
     * getPositions; both arrays have 41 entries.
     */
    public int[] getMicrocodes() {
        return new int[] {
            152, 192, 41, 155, 191, 152, 14, 229, 492, 161, 0, 14, 229, 24748,
            169, 155, 0, 14, 229, 24752, 169, 209, 0, 14, 307, 3, 4,
            169, 200, 0, 199, 14, 309, 215, 16, 167, 0, 2, 8, 7, 156,
        };
    }

    /**
     * For each microcode, this gives the byte offset of the end of the x86 instruction it belongs
     * to. The seven distinct values 2, 7, 12, 18, 21, 23 and 25 are the instruction boundaries,
     * and the first six are the eip advances used by the fault handlers.
     */
    public int[] getPositions() {
        return new int[] {
            2, 2, 2, 2, 2, 7, 7, 7, 7, 7, 7, 12, 12, 12, 12, 12, 12, 18, 18,
            18, 18, 18, 18, 21, 21, 21, 21, 21, 21, 21, 23, 23, 23, 23, 23,
            23, 23, 25, 25, 25, 25,
        };
    }
}
