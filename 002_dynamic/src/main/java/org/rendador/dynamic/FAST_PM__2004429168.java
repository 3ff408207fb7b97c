/*
 * Runs a fixed stretch of guest x86 code in protected mode as one Java method, with a length of 62
 * and a count of 13. A chain of dword and word loads through DS computes a table address, a
 * constant is stored to three fixed addresses, and a byte test picks the next eip through a
 * conditional jump. Guest registers and flags are held in locals and reach the Processor only at
 * the end or inside a fault handler, so each memory access and the jump get their own try block.
 * The length, count, microcode and position accessors describe the same block to its callers.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

public class FAST_PM__2004429168 extends ProtectedModeTemplateBlock
{
    // On a fault, each handler commits the register state reached so far,
    // advances eip to the faulting instruction and passes the exception on.
    public int execute(Processor cpu)
    {
        // Every path, including each fault path, returns this value, which equals the 13 reported
        // by getX86Count.
        int endeip = 13;
        Segment ds;
        Segment segment;
        int address;
        int firstLoad;
        int wordLoad;
        int secondLoad;
        int thirdLoad;
        int fourthLoad;
        int byteLoad;
        int storeValue;
        int eaxValue;
        int edxValue;
        int ediValue;
        int ebxValue;
        int edxAddress;
        Segment cs;
        int nextEip;
        int jumpOffset;
        int andResult;
        boolean zeroFlag;
        int jumpEip;
        boolean carryFlag;
        boolean parityFlag;
        boolean signFlag;
        boolean overflowFlag;
        // DS is read from the processor once, and the same Segment is reused for every later
        // access; CS is read only just before the jump.
        segment = seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        address = addr0_nef_ADDR_ID_addr0_immediate(0x0, 2056376);
        try
        {
            // A fault on this first access means no guest work has completed, so its handler
            // commits no registers and adds 0 to eip.
            firstLoad = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment, address);
        } catch (ProcessorException e)
        {
            addr0_nef_ADDR_ID_addr0_immediate(0x0, 2056376);
            cpu.eip = cpu.eip + 0;
            cpu.handleProtectedModeException(e);
            return endeip;
        }
        segment = seg0_nef_LOAD_SEG_DS_ds(ds);
        // eax takes firstLoad, and the word is then read 12 bytes past it, so a firstLoad of
        // 0x1000 reads the word at 0x100C.
        address = addr0_nef_ADDR_EAX_addr0_eax(addr0_nef_MEM_RESET(), eax_nef_STORE0_EAX_reg0(firstLoad));
        address = addr0_nef_ADDR_IB_addr0_immediate(address, 12);
        try
        {
            wordLoad = reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segment, address);
        } catch (ProcessorException e)
        {
            // Only eax has changed by this point, so it is the only register committed, and eip
            // moves 5 bytes to the faulting access.
            eaxValue = eax_nef_STORE0_EAX_reg0(firstLoad);
            addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EAX_addr0_eax(addr0_nef_MEM_RESET(), eax_nef_STORE0_EAX_reg0(firstLoad)), 12);
            cpu.eax = eaxValue;
            cpu.eip = cpu.eip + 5;
            cpu.handleProtectedModeException(e);
            return endeip;
        }
        segment = seg0_nef_LOAD_SEG_DS_ds(ds);
        address = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2056460);
        try
        {
            secondLoad = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment, address);
        } catch (ProcessorException e)
        {
            // The eax committed here is the word sign-extended to 32 bits, so 0x8000 becomes
            // 0xFFFF8000 and 0x7FFF stays 0x00007FFF.
            eaxValue = eax_nef_STORE0_EAX_reg0(reg0_nef_SIGN_EXTEND_16_32_reg0(wordLoad));
            addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2056460);
            cpu.eax = eaxValue;
            cpu.eip = cpu.eip + 9;
            cpu.handleProtectedModeException(e);
            return endeip;
        }
        segment = seg0_nef_LOAD_SEG_DS_ds(ds);
        edxAddress = addr0_nef_ADDR_EDX_addr0_edx(addr0_nef_MEM_RESET(), edx_nef_STORE0_EDX_reg0(secondLoad));
        // eax is derived from the sign-extended word by an address computation on immediate 0 that
        // touches no memory. The result is then added to edx, which holds secondLoad, to form the
        // table address read below.
        eaxValue = eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_ADDR_addr0(addr0_nef_ADDR_4EAX_addr0_eax(addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 0), eax_nef_STORE0_EAX_reg0(reg0_nef_SIGN_EXTEND_16_32_reg0(wordLoad)))));
        address = addr0_nef_ADDR_EAX_addr0_eax(edxAddress, eaxValue);
        try
        {
            thirdLoad = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment, address);
        } catch (ProcessorException e)
        {
            // Both edx and eax are committed because both were assigned before this table read
            // could fault.
            edxValue = edx_nef_STORE0_EDX_reg0(secondLoad);
            addr0_nef_ADDR_EAX_addr0_eax(addr0_nef_ADDR_EDX_addr0_edx(addr0_nef_MEM_RESET(), edx_nef_STORE0_EDX_reg0(secondLoad)), eaxValue);
            cpu.edx = edxValue;
            cpu.eax = eaxValue;
            cpu.eip = cpu.eip + 22;
            cpu.handleProtectedModeException(e);
            return endeip;
        }
        segment = seg0_nef_LOAD_SEG_DS_ds(ds);
        address = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2228656);
        // edx takes the table value thirdLoad and is also the value written to the fixed address.
        storeValue = reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0(thirdLoad));
        try
        {
            memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment, address, storeValue);
        } catch (ProcessorException e)
        {
            edxValue = edx_nef_STORE0_EDX_reg0(thirdLoad);
            // This handler also commits edi as 1 and advances eip by 30, so the guest state at the
            // faulting store already counts edi as set. On the success path, ediValue is assigned
            // only further down.
            ediValue = edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ID_immediate(1));
            addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2228656);
            cpu.edi = ediValue;
            cpu.edx = edxValue;
            cpu.eax = eaxValue;
            cpu.eip = cpu.eip + 30;
            cpu.handleProtectedModeException(e);
            return endeip;
        }
        segment = seg0_nef_LOAD_SEG_DS_ds(ds);
        address = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2056372);
        try
        {
            fourthLoad = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment, address);
        } catch (ProcessorException e)
        {
            // This load happens after the store above succeeded, so the committed state matches
            // the previous handler except that eip is 36.
            edxValue = edx_nef_STORE0_EDX_reg0(thirdLoad);
            ediValue = edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ID_immediate(1));
            addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2056372);
            cpu.edi = ediValue;
            cpu.edx = edxValue;
            cpu.eax = eaxValue;
            cpu.eip = cpu.eip + 36;
            cpu.handleProtectedModeException(e);
            return endeip;
        }
        segment = seg0_nef_LOAD_SEG_DS_ds(ds);
        address = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2228716);
        // The constant 1 goes into edi, and the same edi value is stored here and again at the
        // third fixed address.
        ediValue = edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ID_immediate(1));
        storeValue = reg0_nef_LOAD0_EDI_edi(ediValue);
        try
        {
            memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment, address, storeValue);
        } catch (ProcessorException e)
        {
            // edx is committed as fourthLoad because the load that produced it has already
            // succeeded.
            edxValue = edx_nef_STORE0_EDX_reg0(fourthLoad);
            addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2228716);
            cpu.edi = ediValue;
            cpu.edx = edxValue;
            cpu.eax = eaxValue;
            cpu.eip = cpu.eip + 42;
            cpu.handleProtectedModeException(e);
            return endeip;
        }
        segment = seg0_nef_LOAD_SEG_DS_ds(ds);
        // edx becomes fourthLoad, and the byte is read 16 bytes past it.
        address = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EDX_addr0_edx(addr0_nef_MEM_RESET(), edxValue = edx_nef_STORE0_EDX_reg0(fourthLoad)), 16);
        try
        {
            byteLoad = reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segment, address);
        } catch (ProcessorException e)
        {
            // The address is rebuilt from the edx value already committed, rather than reloaded
            // from memory.
            addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EDX_addr0_edx(addr0_nef_MEM_RESET(), edxValue), 16);
            cpu.edi = ediValue;
            cpu.edx = edxValue;
            cpu.eax = eaxValue;
            cpu.eip = cpu.eip + 48;
            cpu.handleProtectedModeException(e);
            return endeip;
        }
        segment = seg0_nef_LOAD_SEG_DS_ds(ds);
        address = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2228724);
        storeValue = reg0_nef_LOAD0_EDI_edi(ediValue);
        try
        {
            memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment, address, storeValue);
        } catch (ProcessorException e)
        {
            // Only the low byte of ebx is replaced by the loaded byte; the other 24 bits come from
            // the processor's current ebx.
            ebxValue = ebx_nef_STORE0_BL_ebx_reg0(cpu.ebx, byteLoad);
            addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2228724);
            cpu.edi = ediValue;
            cpu.ebx = ebxValue;
            cpu.edx = edxValue;
            cpu.eax = eaxValue;
            cpu.eip = cpu.eip + 51;
            cpu.handleProtectedModeException(e);
            return endeip;
        }
        ebxValue = ebx_nef_STORE0_BL_ebx_reg0(cpu.ebx, byteLoad);
        cs = cpu.cs;
        // nextEip is eip advanced by the whole 62-byte block, matching getX86Length, and the
        // 30-byte jump offset is applied relative to it.
        nextEip = eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 62);
        jumpOffset = reg0_nef_LOAD0_IB_immediate(30);
        // ANDing bl with 16 isolates a single bit; for example, a byte of 0x35 gives 0x10 and a
        // byte of 0x25 gives 0.
        andResult = reg0_nef_AND_reg0_reg1(reg0_nef_LOAD0_BL_ebx(ebxValue), reg1_nef_LOAD1_IB_immediate(16));
        zeroFlag = zflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
        try
        {
            // The jump can throw because it is evaluated against CS. Its handler commits every
            // register and flag set so far and places eip 60 bytes in, at the jump itself.
            jumpEip = eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zeroFlag);
        } catch (ProcessorException e)
        {
            carryFlag = cflag_nef_BITWISE_FLAGS_O8();
            parityFlag = pflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
            signFlag = sflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
            overflowFlag = oflag_nef_BITWISE_FLAGS_O8();
            addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflowFlag);
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(zeroFlag);
            cpu.setParityFlag(parityFlag);
            cpu.setCarryFlag(carryFlag);
            cpu.edi = ediValue;
            cpu.ebx = ebxValue;
            cpu.edx = edxValue;
            cpu.eax = eaxValue;
            cpu.eip = cpu.eip + 60;
            cpu.handleProtectedModeException(e);
            return endeip;
        }
        // Carry and overflow are computed without an operand, while parity and sign depend on the
        // AND result, just as the zero flag does.
        carryFlag = cflag_nef_BITWISE_FLAGS_O8();
        parityFlag = pflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
        signFlag = sflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
        overflowFlag = oflag_nef_BITWISE_FLAGS_O8();
        addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflowFlag);
        cpu.setSignFlag(signFlag);
        cpu.setZeroFlag(zeroFlag);
        cpu.setParityFlag(parityFlag);
        cpu.setCarryFlag(carryFlag);
        // eip is replaced, not incremented, by the jump result, so this single assignment covers
        // both the taken and the fallen-through outcome.
        cpu.eip = jumpEip;
        cpu.edi = ediValue;
        cpu.ebx = ebxValue;
        cpu.edx = edxValue;
        cpu.eax = eaxValue;
        return endeip;
    }
    public int getX86Length()
    {
        // This is the same 62 that the jump uses to compute nextEip.
        return 62;
    }
    public int getX86Count()
    {
        // This is the same 13 that execute returns on every path.
        return 13;
    }
    public int[] getMicrocodes()
    {
        // A new array is built on every call; it has 76 entries, the same count as getPositions.
        return new int[] {
                0x0000000E, 0x000000E5, 0x000060B8, 0x000000A9, 0x0000009B, 0x00000000,
                0x0000000E, 0x00000133, 0x00000003, 0x0000000C, 0x00000009, 0x00000212,
                0x0000009B, 0x00000000, 0x0000000E, 0x000000E5, 0x0000610C, 0x000000A9,
                0x000000D1, 0x00000000, 0x0000000E, 0x000000E5, 0x00000000, 0x00000147,
                0x0000004F, 0x0000009B, 0x00000000, 0x0000000E, 0x00000135, 0x00000133,
                0x000000A9, 0x000000D1, 0x00000000, 0x000000FF, 0x00000001, 0x000000CE,
                0x000000DC, 0x0000000E, 0x000000E5, 0x000001B0, 0x000000A1, 0x00000000,
                0x0000000E, 0x000000E5, 0x000060B4, 0x000000A9, 0x000000D1, 0x00000000,
                0x000000D0, 0x0000000E, 0x000000E5, 0x000001EC, 0x000000A1, 0x00000000,
                0x0000000E, 0x00000135, 0x00000003, 0x00000010, 0x00000016, 0x00000051,
                0x00000000, 0x000000D0, 0x0000000E, 0x000000E5, 0x000001F4, 0x000000A1,
                0x00000000, 0x00000083, 0x0000001A, 0x00000010, 0x00000039, 0x00000027,
                0x00000002, 0x00000008, 0x0000001E, 0x0000002D,
            };
    }
    public int[] getPositions()
    {
        // Values never decrease from 5 to 62, and they include every eip offset the fault handlers
        // use (5, 9, 22, 30, 36, 42, 48, 51, 60), together with 15, 25, 57 and the final length of
        // 62.
        return new int[] {
                5,  5,  5,  5,  5,  5,  9,  9,  9,  9,  9,  9,  9,  9,  15, 15,
                15, 15, 15, 15, 22, 22, 22, 22, 22, 22, 22, 25, 25, 25, 25, 25,
                25, 30, 30, 30, 36, 36, 36, 36, 36, 36, 42, 42, 42, 42, 42, 42,
                48, 48, 48, 48, 48, 48, 51, 51, 51, 51, 51, 51, 51, 57, 57, 57,
                57, 57, 57, 60, 60, 60, 60, 60, 62, 62, 62, 62,
            };
    }
}
